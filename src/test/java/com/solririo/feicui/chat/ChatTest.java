/*
 * Runs the chat flow through JMessageClient after IM initialisation and login as im101. A text
 * delivered from im102 is turned into a notification click, which starts ChatActivity from the
 * Application. The test builds that activity from the recorded intent, sends a reply through the
 * emoticon keyboard bar, then delivers one more text, checking the list's last row each time.
 * lastText builds the last row through the adapter, so it does not depend on what the ListView has
 * laid out.
 */
package com.solririo.feicui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.solririo.feicui.AppTest;
import com.solririo.feicui.MyApplication;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.ChatActivity;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.keyboard.XhsEmoticonsKeyBoard;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Message;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatTest extends AppTest {

    /** Job 9: a message notification opens its conversation; texts sent and received show in the list. */
    @Test
    public void chatFromNotification() {
        SpUtils.putBoolean(app(), "isUserCheck", true);
        ((MyApplication) app()).initIM();
        seedSession("101");
        JMessageClient.login("im101", "im101", null);
        // Login finishes later; a non-null getMyInfo marks that it has.
        waitFor(() -> JMessageClient.getMyInfo() != null);

        Message message = JMessageClient.deliverSingleText("im102", "您好，在吗");
        JMessageClient.clickNotification(message);
        // The notification starts the activity from the Application, so the intent is recorded on
        // the Application's shadow, not on an activity's.
        Intent intent = shadowOf((android.app.Application) app()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("im102", ((TextView) chat.findViewById(R.id.chat_title)).getText().toString());
        ListView list = chat.findViewById(R.id.lv_chat);
        assertEquals("您好，在吗", lastText(list));

        XhsEmoticonsKeyBoard bar = chat.findViewById(R.id.ek_bar);
        bar.getEtChat().setText("在的");
        bar.getBtnSend().performClick();
        // 2 rows: the received text plus the one just sent.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("在的", lastText(list));
        // The conversation also holds both messages, so the reply was stored, not only shown.
        assertEquals(2, JMessageClient.getSingleConversation("im102", "").getAllMessage().size());

        JMessageClient.deliverSingleText("im102", "那我下单了");
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("那我下单了", lastText(list));
    }

    private static String lastText(ListView list) {
        // The last row is at index count minus 1; with 3 messages that is 2.
        int last = list.getAdapter().getCount() - 1;
        return ((TextView) list.getAdapter().getView(last, null, list).findViewById(R.id.chat_item_content)).getText().toString();
    }
}
