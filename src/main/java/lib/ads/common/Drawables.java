package lib.ads.common;

import com.fenridex.girls.R;

public final class Drawables
{
    public static final int lib_submit_bg = R.drawable.lib_submit_bg;
}
