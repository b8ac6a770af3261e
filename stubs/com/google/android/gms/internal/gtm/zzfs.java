/*
 * Stand-in for Google Analytics' settings reader: reads an XML resource of named values
 * (<string name="ga_trackingId">...</string> and the like) into a zzft.
 */
package com.google.android.gms.internal.gtm;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public final class zzfs {

    private final zzbx analytics;

    public zzfs(zzbx analytics) {
        this.analytics = analytics;
    }

    /**
     * The settings in resource resId, or null where there is no such resource or it can't be read.
     */
    public zzft zza(int resId) {
        try (XmlResourceParser xml = analytics.context.getResources().getXml(resId)) {
            zzft settings = new zzft();
            String name = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    name = xml.getAttributeValue(null, "name");
                } else if (event == XmlPullParser.TEXT && name != null) {
                    settings.values.put(name, xml.getText().trim());
                }
            }
            return settings;
        } catch (Resources.NotFoundException | org.xmlpull.v1.XmlPullParserException | java.io.IOException e) {
            return null;
        }
    }
}
