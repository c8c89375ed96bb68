/*
 * Handles taps on picker rows according to the row's type. Dir rows push their path and rebuild
 * the listing, and back rows call navigateBack. Any other row sends its path as the result and
 * finishes the activity.
 */
package com.quick.core.baseapp.component;

import android.view.View;
import android.widget.AdapterView;

import lib.common.core.util.result.ResultUtil;

class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FileChooseActivity activity;

    FileItemClickListener(FileChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            if (activity.entries.get(position).get("type").equals("dir")) {
                String rootPath = activity.entries.get(position).get("path").toString();
                // Pushed before the rebuild so that navigateBack finds this directory on top of
                // the stack.
                activity.pathStack.add(rootPath);
                activity.entries = activity.buildEntries(rootPath);
                activity.adapter.notifyDataSetChanged();
            } else if (activity.entries.get(position).get("type").equals("back")) {
                activity.navigateBack();
            } else {
                String path = activity.entries.get(position).get("path").toString();
                ResultUtil.sendPath(activity.pageControl.getActivity(), path);
                activity.finish();
            }
        } catch (Exception e) {
            // Any exception while handling the tap ends in finish(), so the picker closes.
            activity.finish();
        }
    }
}
