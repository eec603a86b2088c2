/*
 * Routes the four buttons of the tree-frame hub through a single onClick that switches on the view
 * id. Three buttons start screens directly; the editor button first picks an image for a result.
 * onActivityResult turns the picked URI into a path and starts EditorActivity with it. Back always
 * opens HomeActivity and closes this screen.
 */
package com.torbevex.birthdaysongmaker.ui.treeframe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.collage.PhotoPickerActivity;

import app.image.util.ImageUtils;

/**
 * The tree-frame hub: make a frame (photo picker, then the frame editor), the album of saved
 * frames, the online photo frames, and the photo editor for a picture from the gallery.
 */
public class TreeFrameHomeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Used only by the editor button and the matching check in onActivityResult.
     */
    public static final int REQUEST_EDIT_PHOTO = 706;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_frame_home);
        findViewById(R.id.btn_tree_frame).setOnClickListener(this);
        findViewById(R.id.btn_album).setOnClickListener(this);
        findViewById(R.id.btn_frames).setOnClickListener(this);
        findViewById(R.id.btn_editor).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_tree_frame) {
            startActivity(new Intent(this, PhotoPickerActivity.class).putExtra("is_start", 444));
        } else if (id == R.id.btn_album) {
            startActivity(new Intent(this, TreeFrameAlbumActivity.class));
        } else if (id == R.id.btn_frames) {
            startActivity(new Intent(this, FrameListActivity.class));
        } else if (id == R.id.btn_editor) {
            // ACTION_PICK with only a MIME type and no data URI, so any app that can pick images
            // may answer.
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_EDIT_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and replies without a URI start nothing.
        if (requestCode == REQUEST_EDIT_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri picked = data.getData();
            // EditorActivity gets a file path string under "url_editor", not the content URI.
            String path = ImageUtils.getPathFromUri(this, picked);
            startActivity(new Intent(this, EditorActivity.class).putExtra("url_editor", path));
        }
    }

    @Override
    public void onBackPressed() {
        // Starts HomeActivity anew rather than returning to the screen below, then finish removes
        // this one from the stack.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
