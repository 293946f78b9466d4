package lib.ads.common;

import com.fenridex.girls.R;

public final class Styleables
{
    public static final int[] TextView = R.styleable.TextView;
    public static final int TextView_textStorkeWidth = R.styleable.TextView_textStorkeWidth;
    public static final int TextView_textMarquee = R.styleable.TextView_textMarquee;
}
