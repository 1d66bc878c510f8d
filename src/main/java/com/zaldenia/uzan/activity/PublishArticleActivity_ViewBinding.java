/*
 * Binds the views and string resources of PublishArticleActivity's layout onto that activity's
 * fields, and sends clicks from ten of those views to the activity: nine go to onMenuClick and
 * tvFriendCircle goes to onFriendCircleClick. The constructor finds each view by id under a source
 * view and assigns it to the activity. For each clickable view it also keeps its own reference and
 * attaches a debouncing listener that calls back into the activity. unbind undoes this by clearing
 * the activity's view fields and then detaching every listener through the kept references. It may
 * run only once per binding.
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
import com.zaldenia.uzan.widget.NoScrollWebView;

public class PublishArticleActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, and checks for that null to
   * reject a second call.
   */
  private PublishArticleActivity target;

  /**
   * Each clickable view is kept here as well as on the activity, so unbind can still reach it to
   * remove its listener after the activity's field has been cleared. This one holds the
   * startTimeText view, and each following field pairs with the view assigned to it in the
   * constructor.
   */
  private View view2131297634;

  private View view2131296872;

  private View view2131297418;

  private View view2131296514;

  private View view2131296507;

  private View view2131296503;

  private View view2131296501;

  private View view2131296511;

  private View view2131297727;

  private View view2131297414;

  /**
   * Searches the activity's whole window, starting from its decor view. The activity's content
   * view must therefore already be set, or the required lookups in the two-argument constructor
   * fail.
   */
  @UiThread
  public PublishArticleActivity_ViewBinding(PublishArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. If an id is missing, or its view is not of the expected class,
   * Utils throws with the quoted field description, so the layout must contain all of these ids.
   */
  @UiThread
  public PublishArticleActivity_ViewBinding(final PublishArticleActivity target, View source) {
    this.target = target;

    View view;
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activityLayout, "field 'activityLayout'", LinearLayout.class);
    target.activityTitleText = Utils.findRequiredViewAsType(source, R.id.activityTitleText, "field 'activityTitleText'", EditText.class);
    // A clickable view is fetched untyped first. The same instance is then cast for the activity
    // field, kept in a private field for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.startTimeText, "field 'startTimeText' and method 'onMenuClick'");
    target.startTimeText = Utils.castView(view, R.id.startTimeText, "field 'startTimeText'", TextView.class);
    view2131297634 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap on the start time reaches onMenuClick once. The handler is shared with other views and
    // receives the clicked view as its only way to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target, so this view keeps the activity
        // reachable until unbind removes the listener.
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
    target.richEditWebView = Utils.findRequiredViewAsType(source, R.id.richEditWebView, "field 'richEditWebView'", NoScrollWebView.class);
    view = Utils.findRequiredView(source, R.id.btmMenuMine, "field 'btmMenuMine' and method 'onMenuClick'");
    target.btmMenuMine = Utils.castView(view, R.id.btmMenuMine, "field 'btmMenuMine'", LinearLayout.class);
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btmMenuDynamic, "field 'btmMenuDynamic' and method 'onMenuClick'");
    target.btmMenuDynamic = Utils.castView(view, R.id.btmMenuDynamic, "field 'btmMenuDynamic'", LinearLayout.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btmMenuCommunity, "field 'btmMenuCommunity' and method 'onMenuClick'");
    target.btmMenuCommunity = Utils.castView(view, R.id.btmMenuCommunity, "field 'btmMenuCommunity'", LinearLayout.class);
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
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
    // The field publishLengthEdit is filled from the view with id tvLengthContext. The field name
    // and the id differ, so renaming either one must keep this pairing intact.
    target.publishLengthEdit = Utils.findRequiredViewAsType(source, R.id.tvLengthContext, "field 'publishLengthEdit'", EditText.class);
    target.topicEditText = Utils.findRequiredViewAsType(source, R.id.topicEditText, "field 'topicEditText'", EditText.class);
    // Only this view is routed to onFriendCircleClick; every other clickable view in this binding
    // calls onMenuClick.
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

    // The strings are read once, from the resources of the source view's context. They therefore
    // reflect the configuration at bind time and do not change until a new binding is made.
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
   * A second call throws IllegalStateException. The first call sets target to null before anything
   * else, so a repeat is caught even if the first call failed part way.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublishArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared, so the activity holds no views after unbind. The string
    // fields assigned in the constructor keep their values.
    target.parentLayout = null;
    target.activityLayout = null;
    target.activityTitleText = null;
    target.startTimeText = null;
    target.endTimeText = null;
    target.public_scrollview = null;
    target.btmMenuDigestImg = null;
    target.publishLengthContextUnCoverRL = null;
    target.publishArticleImg = null;
    target.richEditWebView = null;
    target.btmMenuMine = null;
    target.btmMenuDynamic = null;
    target.btmMenuCommunity = null;
    target.btmMenuAdd = null;
    target.btmMenuMessage = null;
    target.publishLengthEdit = null;
    target.topicEditText = null;
    target.tvFriendCircle = null;
    target.publishCommunityImg = null;
    target.publishCommunityDeleteImg = null;

    // The listeners are removed after the fields are cleared, using the references this binding
    // kept. Removing each listener drops that view's hold on the activity captured in the
    // constructor. Each removal touches only its own view, so their order does not matter.
    view2131297634.setOnClickListener(null);
    view2131297634 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131297727.setOnClickListener(null);
    view2131297727 = null;
    view2131297414.setOnClickListener(null);
    view2131297414 = null;
  }
}
