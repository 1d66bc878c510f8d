/*
 * Binds PublishLongTextActivity's views and a set of string resources onto the activity, and sends
 * clicks from fourteen views to it: thirteen to onMenuClick and tvFriendCircle to
 * onFriendCircleClick. The constructor resolves every view by id under a source view and stores
 * most of them on the activity. It keeps its own reference to each clickable view and attaches a
 * debouncing listener that calls back into the activity. Three bottom-menu items get only a
 * listener and are never stored on the activity. unbind must follow a completed bind and may run
 * once: it clears the activity's view fields, then detaches every listener through the kept
 * references.
 */
package com.zaldenia.uzan.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.PhotoView;
import com.zaldenia.uzan.widget.NoScrollWebView;

public class PublishLongTextActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and checks for that null to reject a second
   * call.
   */
  private PublishLongTextActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener. This matters most for the
   * three menu items whose only reference, apart from the view hierarchy, is one of these fields.
   * Each field pairs with the view assigned to it in the constructor; this one holds
   * startTimeText.
   */
  private View view2131297634;

  private View view2131296872;

  private View view2131297418;

  private View view2131296496;

  private View view2131296501;

  private View view2131296511;

  private View view2131297727;

  private View view2131297414;

  private View view2131297067;

  private View view2131297068;

  private View view2131296755;

  private View view2131296507;

  private View view2131296514;

  private View view2131296503;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs.
   */
  @UiThread
  public PublishLongTextActivity_ViewBinding(PublishLongTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups are required. A missing id, or a view of the wrong class, makes Utils throw with
   * the quoted description, so the layout must hold every id used below, including the three menu
   * items that get no field.
   */
  @UiThread
  public PublishLongTextActivity_ViewBinding(final PublishLongTextActivity target, View source) {
    this.target = target;

    View view;
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activityLayout, "field 'activityLayout'", LinearLayout.class);
    target.activityTitleText = Utils.findRequiredViewAsType(source, R.id.activityTitleText, "field 'activityTitleText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.startTimeText, "field 'startTimeText' and method 'onMenuClick'");
    target.startTimeText = Utils.castView(view, R.id.startTimeText, "field 'startTimeText'", TextView.class);
    view2131297634 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession. The listener
    // captures the final target, so the view keeps the activity reachable until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTimeText, "field 'endTimeText' and method 'onMenuClick'");
    target.endTimeText = Utils.castView(view, R.id.endTimeText, "field 'endTimeText'", TextView.class);
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    target.public_scrollview = Utils.findRequiredViewAsType(source, R.id.public_scrollview, "field 'public_scrollview'", NestedScrollView.class);
    target.btmMenuDigestImg = Utils.findRequiredViewAsType(source, R.id.btmMenuDigestImg, "field 'btmMenuDigestImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.publishLengthContextUnCoverRL, "field 'publishLengthContextUnCoverRL' and method 'onMenuClick'");
    target.publishLengthContextUnCoverRL = Utils.castView(view, R.id.publishLengthContextUnCoverRL, "field 'publishLengthContextUnCoverRL'", RelativeLayout.class);
    view2131297418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    target.publishArticleImg = Utils.findRequiredViewAsType(source, R.id.publishArticleImg, "field 'publishArticleImg'", ImageView.class);
    // briefText is both kept as a field and made clickable. Like most views here, it shares
    // onMenuClick, which can tell the views apart only by the View it is passed.
    view = Utils.findRequiredView(source, R.id.briefText, "field 'briefText' and method 'onMenuClick'");
    target.briefText = Utils.castView(view, R.id.briefText, "field 'briefText'", TextView.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    target.addTopicLayout = Utils.findRequiredViewAsType(source, R.id.addTopicLayout, "field 'addTopicLayout'", LinearLayout.class);
    target.publishPhotoView = Utils.findRequiredViewAsType(source, R.id.publishPhotoView, "field 'publishPhotoView'", PhotoView.class);
    target.richEditWebView = Utils.findRequiredViewAsType(source, R.id.richEditWebView, "field 'richEditWebView'", NoScrollWebView.class);
    view = Utils.findRequiredView(source, R.id.btmMenuAdd, "field 'btmMenuAdd' and method 'onMenuClick'");
    target.btmMenuAdd = Utils.castView(view, R.id.btmMenuAdd, "field 'btmMenuAdd'", LinearLayout.class);
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btmMenuMessage, "field 'btmMenuMessage' and method 'onMenuClick'");
    target.btmMenuMessage = Utils.castView(view, R.id.btmMenuMessage, "field 'btmMenuMessage'", LinearLayout.class);
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    target.tvShortContext = Utils.findRequiredViewAsType(source, R.id.tvShortContext, "field 'tvShortContext'", TextView.class);
    target.lengthTitleEdit = Utils.findRequiredViewAsType(source, R.id.lengthTitleEdit, "field 'lengthTitleEdit'", EditText.class);
    target.topicEditText = Utils.findRequiredViewAsType(source, R.id.topicEditText, "field 'topicEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvFriendCircle, "field 'tvFriendCircle' and method 'onFriendCircleClick'");
    target.tvFriendCircle = Utils.castView(view, R.id.tvFriendCircle, "field 'tvFriendCircle'", TextView.class);
    view2131297727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendCircleClick(v);
      }
    });
    target.publishCommunityImg = Utils.findRequiredViewAsType(source, R.id.publishCommunityImg, "field 'publishCommunityImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.publishCommunityDeleteImg, "field 'publishCommunityDeleteImg' and method 'onMenuClick'");
    target.publishCommunityDeleteImg = Utils.castView(view, R.id.publishCommunityDeleteImg, "field 'publishCommunityDeleteImg'", ImageView.class);
    view2131297414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    // insertImgLayout and insertLinkLayout both call the same onMenuClick. Which action runs
    // depends entirely on how the activity checks the view it receives.
    view = Utils.findRequiredView(source, R.id.insertImgLayout, "field 'insertImgLayout' and method 'onMenuClick'");
    target.insertImgLayout = Utils.castView(view, R.id.insertImgLayout, "field 'insertImgLayout'", LinearLayout.class);
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.insertLinkLayout, "field 'insertLinkLayout' and method 'onMenuClick'");
    target.insertLinkLayout = Utils.castView(view, R.id.insertLinkLayout, "field 'insertLinkLayout'", LinearLayout.class);
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coverDeleteImg, "field 'coverDeleteImg' and method 'onMenuClick'");
    target.coverDeleteImg = Utils.castView(view, R.id.coverDeleteImg, "field 'coverDeleteImg'", ImageView.class);
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    // bottomMenu is filled from the id menu, not from an id matching its name. It is taken as a
    // plain View with no cast, so a view of any class with that id satisfies the lookup.
    target.bottomMenu = Utils.findRequiredView(source, R.id.menu, "field 'bottomMenu'");
    // btmMenuDynamic, btmMenuMine and btmMenuCommunity must still exist, because the lookup is
    // required. However, no activity field is assigned for them: the only reference this binding
    // keeps is its own private field, which unbind uses to release the listener.
    view = Utils.findRequiredView(source, R.id.btmMenuDynamic, "method 'onMenuClick'");
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btmMenuMine, "method 'onMenuClick'");
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btmMenuCommunity, "method 'onMenuClick'");
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });

    // The strings are read once, from the source view's context resources. They stay as resolved
    // at bind time until the activity is bound again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.publish_title_info = res.getString(R.string.publish_title_info);
    target.publish_login_info = res.getString(R.string.publish_login_info);
    target.publish_syn_circle_info = res.getString(R.string.publish_syn_circle_info);
    target.sure = res.getString(R.string.sure);
    target.cancle = res.getString(R.string.cancle);
    target.publish_save_drafts = res.getString(R.string.publish_save_drafts);
    target.publish_no_save = res.getString(R.string.publish_no_save);
    target.publish_save = res.getString(R.string.publish_save);
  }

  /**
   * A second call throws IllegalStateException. The target is set to null first, so a repeated
   * call is rejected before any field is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublishLongTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field assigned in the constructor is cleared here, including bottomMenu, which
    // had no listener. The string fields keep their values.
    target.parentLayout = null;
    target.activityLayout = null;
    target.activityTitleText = null;
    target.startTimeText = null;
    target.endTimeText = null;
    target.public_scrollview = null;
    target.btmMenuDigestImg = null;
    target.publishLengthContextUnCoverRL = null;
    target.publishArticleImg = null;
    target.briefText = null;
    target.addTopicLayout = null;
    target.publishPhotoView = null;
    target.richEditWebView = null;
    target.btmMenuAdd = null;
    target.btmMenuMessage = null;
    target.tvShortContext = null;
    target.lengthTitleEdit = null;
    target.topicEditText = null;
    target.tvFriendCircle = null;
    target.publishCommunityImg = null;
    target.publishCommunityDeleteImg = null;
    target.insertImgLayout = null;
    target.insertLinkLayout = null;
    target.coverDeleteImg = null;
    target.bottomMenu = null;

    // The fourteen listeners are detached through the kept references, releasing each view's
    // captured hold on the activity. Each removal affects only its own view, so the order of these
    // steps does not matter.
    view2131297634.setOnClickListener(null);
    view2131297634 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131297727.setOnClickListener(null);
    view2131297727 = null;
    view2131297414.setOnClickListener(null);
    view2131297414 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    // The three menu items whose view is reachable here only through a kept field are released in
    // these final steps. Without these steps, their listeners would keep the activity referenced
    // from the view hierarchy.
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
  }
}
