package lib.ads.common;

import com.fenridex.girls.R;

public final class Images
{
    public static final int lib_close = R.drawable.lib_close;
}
