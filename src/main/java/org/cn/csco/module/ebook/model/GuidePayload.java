/*
 * Parses the JSON once in the constructor into public fields that callers read afterwards. items
 * stays null when the body has no "items" array, while contents is always a map, empty when
 * "contents" is absent.
 */
package org.cn.csco.module.ebook.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A guide body ("pdf_json"): the outline items in page order and each section's HTML by id.
 * A null body gives no items and no contents.
 */
public class GuidePayload {
    public List<GuideItem> items;
    public HashMap<String, String> contents = new HashMap<>();

    public GuidePayload(JSONObject pdfJson) {
        if (pdfJson == null) {
            return;
        }
        JSONArray array = pdfJson.optJSONArray("items");
        if (array != null) {
            // Only entries that are objects become items.
            items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null) {
                    continue;
                }
                GuideItem item = new GuideItem();
                // optString gives "" for a missing key, so an item without parentId has "" rather
                // than null; optInt gives 0 for a missing type.
                item.id = object.optString("id");
                item.title = object.optString("title");
                item.type = object.optInt("type");
                item.parentId = object.optString("parentId");
                // Taking items.size() instead of i leaves no gaps after skipped entries; for
                // example, [object, null, object] yields indexes 0 and 1.
                item.index = items.size();
                items.add(item);
            }
        }
        JSONObject sections = pdfJson.optJSONObject("contents");
        if (sections != null) {
            Iterator<String> keys = sections.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns a non-string value into its string form.
                contents.put(key, sections.optString(key));
            }
        }
    }
}
