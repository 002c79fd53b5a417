/*
 * Binds the title-bar views and the name input of EditUserNameActivity to its fields, then clears
 * them again in unbind(). The constructor fills every field from the view tree, and unbind() nulls
 * them and may run only once.
 */
package com.jalravel.errand.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravel.errand.R;

public class EditUserNameActivity_ViewBinding implements Unbinder {
  private EditUserNameActivity target;

  @UiThread
  public EditUserNameActivity_ViewBinding(EditUserNameActivity target) {
    // The one-argument form searches the activity's whole window decor view, so the content layout
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserNameActivity_ViewBinding(EditUserNameActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another class makes the binding throw
    // instead of leaving a null field.
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.title_bar_back_image_view, "field 'mBackImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_right_text_view, "field 'mRightTextView'", AppCompatTextView.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.edit_user_name_input_et, "field 'mInputEt'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserNameActivity target = this.target;
    // The first call sets target to null, so a second unbind() throws here rather than clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once binding ends.
    target.mBackImageView = null;
    target.mTitleTextView = null;
    target.mToolbar = null;
    target.mRightTextView = null;
    target.mInputEt = null;
  }
}
