/*
 * Opens the full-screen image viewer at the tapped position, handing it the whole list of image
 * paths.
 */
package com.evmevik.safeclient.ui.merchant;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

public class MyOnItemClick implements AdapterView.OnItemClickListener {
    private Context mContext;
    private List<String> paths;

    public MyOnItemClick(Context mContext, List<String> paths) {
        this.mContext = mContext;
        this.paths = paths;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A null or empty list makes taps do nothing. The list must actually be an ArrayList, or
        // the cast throws ClassCastException.
        if(paths != null && paths.size() > 0){
            Intent intent = new Intent(mContext, ShowImageActivity.class);
            intent.putStringArrayListExtra("images",(ArrayList<String>)paths);
            intent.putExtra("index",position);
            mContext.startActivity(intent);
        }
    }
}
