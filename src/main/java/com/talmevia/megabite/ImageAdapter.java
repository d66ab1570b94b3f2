/*
 * Gives the grid one square cell per Uri in the list it was handed. The list is held, not copied,
 * so the caller's later additions and removals show once the grid refreshes. A Uri whose content
 * type the resolver reports as application/pdf gets a file icon, and anything else is loaded as an
 * image.
 */
package com.talmevia.megabite;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The cells of Tab03's grid, one per chosen file: the image itself, or a file icon for a PDF.
 */
public class ImageAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Uri> fileUris;

    public ImageAdapter(Context context, ArrayList<Uri> fileUris) {
        this.context = context;
        this.fileUris = fileUris;
    }

    @Override
    public int getCount() {
        return fileUris.size();
    }

    @Override
    public Object getItem(int position) {
        return fileUris.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Reuses a cell the grid hands back; the instanceof check also rejects a null convertView.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            // 100 dp in pixels, e.g. 200 px at density 2.0.
            int size = (int) (100 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Uri uri = fileUris.get(position);
        // A Uri with no known type gives null here and so goes to setImageURI.
        if ("application/pdf".equals(context.getContentResolver().getType(uri))) {
            imageView.setImageResource(R.drawable.baseline_insert_drive_file_24);
        } else {
            imageView.setImageURI(uri);
        }
        return imageView;
    }
}
