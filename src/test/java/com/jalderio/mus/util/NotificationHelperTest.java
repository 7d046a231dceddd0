/*
 * Checks NotificationHelper against Robolectric's notification manager and resources. It covers
 * the ids given to successive posts, the channel and activity a post uses, how icon names resolve
 * to resource types, and how colour markup in text becomes font tags.
 */
package com.jalderio.mus.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.res.Resources;

import com.jalderio.mus.unityactivity.UnityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachPostGetsItsOwnIdAndOpensTheGame() {
        // Resets the static counter so ids are predictable: with curIndex 0 the first post gets
        // 2400 and the next 2401.
        NotificationHelper.curIndex = 0;
        NotificationHelper.SendNotification(app, "first", "a");
        NotificationHelper.SendNotification(app, "second", "b");
        var manager = shadowOf(app.getSystemService(NotificationManager.class));
        assertEquals("first", manager.getNotification(2400).extras.getString(Notification.EXTRA_TITLE));
        Notification second = manager.getNotification(2401);
        assertEquals("second", second.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("GamePush", second.getChannelId());
        // The content intent must target UnityActivity, so tapping the notification opens the
        // game.
        assertEquals(UnityActivity.class.getName(),
                shadowOf(second.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void iconsAreFoundInDrawableThenMipmap() {
        Resources res = app.getResources();
        assertEquals("mipmap", res.getResourceTypeName(NotificationHelper.GetIconByName("app_icon", app)));
        assertEquals("drawable", res.getResourceTypeName(NotificationHelper.GetIconByName("push_small", app)));
        // A name found in neither resource type yields 0.
        assertEquals(0, NotificationHelper.GetIconByName("missing", app));
    }

    @Test
    public void colourMarkupBecomesFontTags() {
        // Each [rrggbb] opens a font tag with that colour and [-] closes it. Text between tags,
        // including the space, passes through unchanged.
        assertEquals("<font color=\"#ff0000\">Hi</font> <font color=\"#00ff00\">there</font>",
                NotificationHelper.getDate("[ff0000]Hi[-] [00ff00]there[-]"));
    }
}
