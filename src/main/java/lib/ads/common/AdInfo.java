/*
 * Read-only wrapper around one ad's JSON. Each getter reads a fixed key through value, which gives
 * null both when the key is missing and when it holds JSON null.
 */
package lib.ads.common;

import org.json.JSONObject;

// Each key is its getter's name without "get".
public class AdInfo
{
    public JSONObject json;

    public AdInfo(JSONObject json)
    {
        this.json = json;
    }

    public String value(String key)
    {
        // isNull is true for an absent key and for JSON null, so both give null rather than
        // optString's empty string. Other values, such as numbers, come back in their string form.
        return this.json.isNull(key) ? null : this.json.optString(key);
    }

    public String getTitle()
    {
        return value("title");
    }

    public String getDescription()
    {
        return value("description");
    }

    public String getSubmitText()
    {
        return value("submitText");
    }

    public String getExtra()
    {
        return value("extra");
    }

    public String getLabel()
    {
        return value("label");
    }

    public String getLogoUrl()
    {
        return value("logoUrl");
    }

    public String getIconUrl()
    {
        return value("iconUrl");
    }

    public String getCoverUrl()
    {
        return value("coverUrl");
    }

    public String getWebUrl()
    {
        return value("webUrl");
    }

    public String getVideoUrl()
    {
        return value("videoUrl");
    }

    public String getScaleType()
    {
        return value("scaleType");
    }

    public String getPulseFlag()
    {
        return value("pulseFlag");
    }
}
