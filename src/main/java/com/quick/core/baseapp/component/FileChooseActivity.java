/*
 * Lets the user browse the file system from a starting directory and pick one file, whose path
 * FileItemClickListener passes to ResultUtil.sendPath before closing the activity. The current
 * listing lives in entries, a list of maps with type, path, name and optional icon keys.
 * buildEntries fills it, FileAdapter draws it and FileItemClickListener reads it by position.
 * Entering a directory pushes its path onto pathStack and rebuilds entries, and navigateBack pops
 * the stack and rebuilds the parent. Every reassignment of entries must be followed by
 * adapter.notifyDataSetChanged, since the adapter reads the field anew on each call.
 */
package com.quick.core.baseapp.component;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quick.core.baseapp.baseactivity.BaseActivity;

import lib.common.core.util.file.FileIconUtil;
import lib.common.core.util.file.FileUtil;
import lib.common.core.util.res.ResUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quick.com.core.R;

public class FileChooseActivity extends BaseActivity {
    private ListView listView;
    /**
     * Directories entered below rootPath, oldest first. The last element is the directory on
     * screen, and an empty stack means the rootPath listing is shown.
     */
    ArrayList<String> pathStack;
    /**
     * Starting directory from the rootPath intent extra, or the external storage path when that
     * extra is empty or absent.
     */
    private String rootPath;
    /**
     * Current listing. It is replaced as a whole rather than edited, and FileAdapter and
     * FileItemClickListener both read it.
     */
    List<Map<String, Object>> entries;
    FileAdapter adapter;

    /**
     * Builds the rows for one directory. An empty path yields a single dir row leading to
     * rootPath. Any other path yields a back row first, followed by one row per listed child. The
     * back row is named after the storage root when the path equals rootPath, and after the
     * directory otherwise. Dir and back rows carry an icon resource, while file rows carry none,
     * so the adapter picks one by file name.
     */
    final List<Map<String, Object>> buildEntries(String rootPath) {
        List<Map<String, Object>> entries = new ArrayList<Map<String, Object>>();

        List<File> files = FileUtil.listFiles(rootPath);
        if (rootPath.equals("")) {
            // 添加sd卡
            Map<String, Object> entry = new HashMap<String, Object>();
            entry.put("type", "dir");
            entry.put("path", this.rootPath);
            entry.put("name", this.getString(R.string.file_sdcard));
            entry.put("icon", R.mipmap.img_fc_sdcard);
            entries.add(entry);
        } else {
            // 添加返回
            Map<String, Object> entry = new HashMap<String, Object>();
            entry.put("type", "back");
            entry.put("path", "");
            entry.put("name", rootPath.equals(this.rootPath) ? this.getString(R.string.file_sdcard) : new File(rootPath).getName());
            entry.put("icon", R.mipmap.img_fc_back);
            entries.add(entry);

            for (File file : files) {
                if (file.isDirectory()) {
                    Map<String, Object> entry2 = new HashMap<String, Object>();
                    entry2.put("type", "dir");
                    entry2.put("path", file.getAbsolutePath());
                    entry2.put("name", file.getName());
                    entry2.put("icon", R.mipmap.img_file);
                    entries.add(entry2);
                } else {
                    Map<String, Object> entry2 = new HashMap<String, Object>();
                    entry2.put("type", "file");
                    entry2.put("path", file.getAbsolutePath());
                    entry2.put("name", file.getName());
                    entries.add(entry2);
                }
            }
        }

        return entries;
    }

    /**
     * Shows the parent of the current listing. With pathStack [/s/a, /s/a/b] it rebuilds /s/a and
     * leaves [/s/a]. With one element it rebuilds rootPath and leaves an empty stack. With an
     * empty stack the root is already shown, so the activity finishes instead.
     */
    public void navigateBack() {
        if (pathStack.size() == 0) {
            finish();
            return;
        } else if (pathStack.size() == 1) {
            entries = buildEntries(rootPath);
        } else {
            String rootPath = pathStack.get(pathStack.size() - 2);
            entries = buildEntries(rootPath);
        }
        // The pop comes after the target path is read, because the target is found relative to the
        // element being removed.
        if (pathStack.size() > 0) {
            pathStack.remove(pathStack.size() - 1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setLayout(R.layout.frm_localfilelist_activity);
        this.setPageTitle(this.getString(R.string.file_local));

        this.pathStack = new ArrayList<String>();

        rootPath = this.getIntent().getStringExtra("rootPath");
        if (TextUtils.isEmpty(rootPath)) {
            rootPath = Environment.getExternalStorageDirectory().getPath();
        }
        // 检查是否有sd卡
        if (!TextUtils.isEmpty(rootPath)) {
            entries = buildEntries(rootPath);
        } else {
            // Reached only when even the external storage path is empty; an empty list lets
            // getCount return 0.
            entries = new ArrayList<Map<String, Object>>();
            showMessage(this.getString(R.string.file_no_sdcard));
        }

        // entries is already non-null here, which getCount relies on once the adapter is attached.
        listView = (ListView) this.findViewById(ResUtil.getId("lv"));
        adapter = new FileAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FileItemClickListener(this));
    }

    public final class ViewHolder {
        public ImageView icon;
        public TextView title;
    }

    /**
     * Reads the outer entries field on every call, so reassigning that field and notifying is
     * enough to redraw.
     */
    public class FileAdapter extends BaseAdapter {

        private LayoutInflater inflater; // 视图容器

        public FileAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row is inflated only when no recycled view is offered. Recycled rows reuse the
            // ViewHolder kept in their tag, which avoids repeated findViewById calls.
            if (convertView == null) {

                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.frm_localfilelist_adapter, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.fc_img);
                holder.title = (TextView) convertView.findViewById(R.id.fc_title);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String name = (String) entries.get(position).get("name"); //取得名字
            // Dir and back rows use their icon resource; file rows get a bitmap chosen by
            // FileIconUtil from the file name.
            if (entries.get(position).containsKey("icon")) {
                holder.icon.setImageResource((Integer) entries.get(position).get("icon"));
            } else {
                holder.icon.setImageBitmap(FileIconUtil.getFileIcon(FileChooseActivity.this, name));
            }
            holder.title.setText(name); //设置名字
            return convertView;
        }
    }

    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), FileChooseActivity.class), requestCode);
    }

    /**
     * Dispatches on the runtime type to the platform or AndroidX overload, and any other object
     * starts nothing. No rootPath extra is passed, so the picker opens at external storage.
     */
    public static void startForResult(Object fragOrFragNative, int requestCode) {
        if (fragOrFragNative instanceof Fragment) {
            startForResult((Fragment)fragOrFragNative, requestCode);
        } else if (fragOrFragNative instanceof androidx.fragment.app.Fragment) {
            startForResult((androidx.fragment.app.Fragment)fragOrFragNative, requestCode);
        }
    }

    public static void startForResult(androidx.fragment.app.Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), FileChooseActivity.class), requestCode);
    }
}
