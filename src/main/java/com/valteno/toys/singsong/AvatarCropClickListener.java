/*
 * Opens the avatar picker on click, creating the activity's CropHelper on the first click and
 * reusing that same instance on every later click.
 */
package com.valteno.toys.singsong;

import android.view.View;

import com.valteno.toys.crop.CropHelper;

final class AvatarCropClickListener implements View.OnClickListener {
    final RegActivity activity;

    AvatarCropClickListener(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.imageCropper == null) {
            this.activity.imageCropper = new CropHelper(this.activity.activity);
        }

        this.activity.imageCropper.showAvatarPicker();
    }
}
