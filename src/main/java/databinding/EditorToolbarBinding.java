/*
 * Collects the ten toolbar components of the editor layout from one parent container, with one
 * field for each kind of toolbar. inflate adds the layout's views into the non-null parent and
 * binds against that same parent; bind can also be called on a parent that already holds them.
 * Every component id must be present: lookups run in field order and the first miss ends binding
 * with an exception naming that id. All fields are set once in the private constructor, so a
 * returned binding holds ten non-null references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import com.dormevan.splice.common.ui.editortoolbar.ui.ActionToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.AudioToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.BlankToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.CaptionToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.TransitionToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VoiceRecordToolbarComponent;

/**
 * Binds the views merged into a parent by R.layout.editor_toolbar.
 */
public final class EditorToolbarBinding implements ViewBinding {
  /**
   * Plain View, because the merged layout supplies no root of its own; getRoot returns the parent
   * that inflate or bind received.
   */
  private final View rootView;

  /**
   * Each field has its concrete component class; because ViewBindings returns a generic type, the
   * unchecked cast to that class happens when bind assigns the result.
   */
  public final ActionToolbarComponent actionToolbarComponent;

  public final PhotoToolbarComponent photoToolbarComponent;

  public final VideoToolbarComponent videoToolbarComponent;

  public final VoiceRecordToolbarComponent voiceRecordToolbarComponent;

  public final CaptionToolbarComponent captionToolbarComponent;

  public final AudioToolbarComponent audioToolbarComponent;

  public final TransitionToolbarComponent transitionToolbarComponent;

  public final OverlayPhotoToolbarComponent overlayPhotoToolbarComponent;

  public final OverlayVideoToolbarComponent overlayVideoToolbarComponent;

  public final BlankToolbarComponent blankToolbarComponent;

  private EditorToolbarBinding(View rootView, ActionToolbarComponent actionToolbarComponent, PhotoToolbarComponent photoToolbarComponent, VideoToolbarComponent videoToolbarComponent, VoiceRecordToolbarComponent voiceRecordToolbarComponent, CaptionToolbarComponent captionToolbarComponent, AudioToolbarComponent audioToolbarComponent, TransitionToolbarComponent transitionToolbarComponent, OverlayPhotoToolbarComponent overlayPhotoToolbarComponent, OverlayVideoToolbarComponent overlayVideoToolbarComponent, BlankToolbarComponent blankToolbarComponent) {
    this.rootView = rootView;
    this.actionToolbarComponent = actionToolbarComponent;
    this.photoToolbarComponent = photoToolbarComponent;
    this.videoToolbarComponent = videoToolbarComponent;
    this.voiceRecordToolbarComponent = voiceRecordToolbarComponent;
    this.captionToolbarComponent = captionToolbarComponent;
    this.audioToolbarComponent = audioToolbarComponent;
    this.transitionToolbarComponent = transitionToolbarComponent;
    this.overlayPhotoToolbarComponent = overlayPhotoToolbarComponent;
    this.overlayVideoToolbarComponent = overlayVideoToolbarComponent;
    this.blankToolbarComponent = blankToolbarComponent;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views are added straight to parent, which must not be null. */
  public static EditorToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Rejects null before inflating, because merge content has nowhere to go without a parent; the
    // exception message names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Since parent is non-null, the two-argument inflate attaches the views to it; the returned
    // view is ignored because bind works from parent.
    inflater.inflate(R.layout.editor_toolbar, parent);
    // Binding from parent rather than from a new root works because the merged components are now
    // its descendants.
    return bind(parent);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static EditorToolbarBinding bind(View rootView) {
    // Set before each lookup so that the error path knows which component was missing.
    int id;
    missingId: {
      // When several components are missing, only the earliest in this order is reported. For
      // example, with both the photo and the audio components absent, the message names
      // photo_toolbar_component.
      id = R.id.action_toolbar_component;
      ActionToolbarComponent actionToolbarComponent = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarComponent == null) {
        break missingId;
      }

      id = R.id.photo_toolbar_component;
      PhotoToolbarComponent photoToolbarComponent = ViewBindings.findChildViewById(rootView, id);
      if (photoToolbarComponent == null) {
        break missingId;
      }

      id = R.id.video_toolbar_component;
      VideoToolbarComponent videoToolbarComponent = ViewBindings.findChildViewById(rootView, id);
      if (videoToolbarComponent == null) {
        break missingId;
      }

      id = R.id.voice_record_toolbar_component;
      VoiceRecordToolbarComponent voiceRecordToolbarComponent = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordToolbarComponent == null) {
        break missingId;
      }

      id = R.id.caption_toolbar_component;
      CaptionToolbarComponent captionToolbarComponent = ViewBindings.findChildViewById(rootView, id);
      if (captionToolbarComponent == null) {
        break missingId;
      }

      id = R.id.audio_toolbar_component;
      AudioToolbarComponent audioToolbarComponent = ViewBindings.findChildViewById(rootView, id);
      if (audioToolbarComponent == null) {
        break missingId;
      }

      id = R.id.transition_toolbar_component;
      TransitionToolbarComponent transitionToolbarComponent = ViewBindings.findChildViewById(rootView, id);
      if (transitionToolbarComponent == null) {
        break missingId;
      }

      id = R.id.overlay_photo_toolbar_component;
      OverlayPhotoToolbarComponent overlayPhotoToolbarComponent = ViewBindings.findChildViewById(rootView, id);
      if (overlayPhotoToolbarComponent == null) {
        break missingId;
      }

      id = R.id.overlay_video_toolbar_component;
      OverlayVideoToolbarComponent overlayVideoToolbarComponent = ViewBindings.findChildViewById(rootView, id);
      if (overlayVideoToolbarComponent == null) {
        break missingId;
      }

      id = R.id.blank_toolbar_component;
      BlankToolbarComponent blankToolbarComponent = ViewBindings.findChildViewById(rootView, id);
      if (blankToolbarComponent == null) {
        break missingId;
      }
      // Reached only after all ten lookups returned non-null views.
      return new EditorToolbarBinding(rootView, actionToolbarComponent, photoToolbarComponent, videoToolbarComponent, voiceRecordToolbarComponent, captionToolbarComponent, audioToolbarComponent, transitionToolbarComponent, overlayPhotoToolbarComponent, overlayVideoToolbarComponent, blankToolbarComponent);
    }
    // Converts the failed int id into its package:type/entry resource name so that the exception
    // message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
