/*
 * Finds three views of ChatActivity under a root view and stores them in its fields; unbind clears
 * them again. The one-argument constructor uses the window's decor view as that root.
 */
package com.solririo.feicui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.solririo.feicui.utils.keyboard.XhsEmoticonsKeyBoard;
import com.solririo.feicui.view.ChatView;
import com.solririo.feicui.view.listview.DropDownListView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type makes it throw, and the string
    // names the field in that error.
    target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChat'", DropDownListView.class);
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", XhsEmoticonsKeyBoard.class);
    target.mChatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'mChatView'", ChatView.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind throws. The target reference is cleared before the fields, so this binding
    // cannot act on it again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvChat = null;
    target.ekBar = null;
    target.mChatView = null;
  }
}
