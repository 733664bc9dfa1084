/*
 * Writes the view hierarchy of each tracked activity that is still live to viewTree.txt in the
 * given directory, as JSON. Each activity's decor view becomes a root object. A work list then
 * visits each view, records its class under cls and, for groups, adds a children array and child
 * objects before the children themselves are visited. The JSON objects are filled in place, so the
 * tree in rootArray is complete once the list is empty, and only then is it written with
 * JsonTreeWriter.
 */
package app.core;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ViewTreeDumper {

    public static void dumpViewTree(File outputDir) {
        final JSONArray rootArray = new JSONArray();
        ActivityTracker3 tracker = ActivityTracker3.getInstance();
        final ArrayList<WeakReference<Activity>> activities = tracker.activities;
        // With no tracked activities, no file is written, not even an empty one.
        if (activities == null || activities.size() <= 0) {
            return;
        }
        LinkedList<Pair<View, JSONObject>> list = new LinkedList<>();
        for (WeakReference<Activity> item : activities) {
            final Activity activity = item.get();
            if (activity == null) {
                continue;
            }
            Window window = activity.getWindow();
            if (window == null) {
                continue;
            }
            // peekDecorView does not create a decor view, so an activity whose window has none yet
            // is skipped.
            View view = window.peekDecorView();
            if (view == null) {
                continue;
            }
            JSONObject object = new JSONObject();
            // Each pair links a view to the JSON object that will describe it; the object is
            // already in the output array before it is filled.
            list.add(new Pair<View, JSONObject>(view, object));
            rootArray.put(object);
        }
        while (!list.isEmpty()) {
            // pop takes from the head and children are pushed onto the head, so the traversal is
            // depth-first. Siblings are visited in reverse order, but their JSON slots keep
            // child-index order.
            Pair<View, JSONObject> pair = list.pop();
            View view = pair.first;
            JSONObject object = pair.second;
            JsonUtils2.putValue(String.valueOf(view.getClass()), "cls", object);
            if (view instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) view;
                final int childCount = viewGroup.getChildCount();
                final JSONArray array = new JSONArray();
                JsonUtils2.putValue(array, "children", object);
                for (int i = 0; i < childCount; i++) {
                    try {
                        View child = viewGroup.getChildAt(i);
                        if (child != null) {
                            JSONObject childObject = new JSONObject();
                            array.put(childObject);
                            list.push(new Pair<View, JSONObject>(child, childObject));
                        }
                    } catch (Throwable e) {
                        // If reading a child fails, the rest of that group's children are skipped,
                        // while the objects already added stay in the tree.
                        break;
                    }
                }
            }
        }
        BufferedWriter bufferedWriter = null;
        File file = new File(outputDir, "viewTree.txt");
        try {
            // The parent here is outputDir, so this creates the output directory if it is missing.
            file.getParentFile().mkdirs();

            try {
                // Passing false truncates the file, so each dump replaces the previous one.
                FileWriter fileWriter = new FileWriter(file, false);
                bufferedWriter = new BufferedWriter(fileWriter);
                JsonTreeWriter jsonTreeWriter = new JsonTreeWriter(bufferedWriter);
                jsonTreeWriter.write(rootArray);
                bufferedWriter.flush();
            } catch (Throwable e) {
                // On a write failure the writer is closed quietly and the method returns, leaving
                // whatever was already written in the file.
                FileUtils.closeQuietly(bufferedWriter);
                return;
            }
            // Any exception from close is swallowed by the outer catch.
            bufferedWriter.close();
        } catch (Throwable e) {
        }

    }

}
