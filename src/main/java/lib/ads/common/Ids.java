package lib.ads.common;

import com.fenridex.girls.R;

public final class Ids
{
    public static final int k_container = R.id.k_container;
    public static final int k_root_container = R.id.k_root_container;
    public static final int u_submit = R.id.u_submit;
    public static final int u_title = R.id.u_title;
    public static final int u_describe = R.id.u_describe;
    public static final int u_icon = R.id.u_icon;
    public static final int u_ad = R.id.u_ad;
    public static final int i_ad = R.id.i_ad;
    public static final int u_cover = R.id.u_cover;
    public static final int u_close = R.id.u_close;
    public static final int t_stream_container = R.id.t_stream_container;
    public static final int t_web_view = R.id.t_web_view;
    public static final int media_view = R.id.media_view;
}
