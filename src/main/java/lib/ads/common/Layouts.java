package lib.ads.common;

import com.fenridex.girls.R;

public final class Layouts
{
    public static final int lib_activity_native = R.layout.lib_activity_native;
}
