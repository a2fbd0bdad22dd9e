// Stand-in for the lzy image picker library's preview screen: shows the picked images one at a
// time (a tap shows the next), lets the shown one be deleted, and on back returns the images that
// are left under ImagePicker.EXTRA_IMAGE_ITEMS with RESULT_CODE_BACK.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {

    private ArrayList<ImageItem> images;
    private int current;
    private TextView title;
    private ImageView image;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (images == null) {
            images = new ArrayList<>();
        }
        current = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        Button delete = new Button(this);
        delete.setText("删除");
        // Removes the shown image at once, unlike the library, which first asks for confirmation
        // in a dialog.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!images.isEmpty()) {
                    images.remove(current);
                    current = Math.max(0, Math.min(current, images.size() - 1));
                    show();
                }
            }
        });
        image = new ImageView(this);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!images.isEmpty()) {
                    current = (current + 1) % images.size();
                    show();
                }
            }
        });
        layout.addView(title);
        layout.addView(delete);
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        show();
    }

    private void show() {
        if (images.isEmpty()) {
            title.setText("0/0");
            image.setImageDrawable(null);
            return;
        }
        title.setText((current + 1) + "/" + images.size());
        if (ImagePicker.getInstance().getImageLoader() != null) {
            ImagePicker.getInstance().getImageLoader().displayImage(this, images.get(current).path, image, 0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images));
        super.onBackPressed();
    }
}
