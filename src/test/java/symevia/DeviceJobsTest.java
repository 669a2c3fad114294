/*
 * Drives DeviceIntentLibrary's device jobs through Jobs under Robolectric. Each test starts a
 * KonyMain so that the jobs find a running activity, then inspects the intents that the shadow
 * activity recorded and the status values returned. The last test starts no host, to check the
 * error tables.
 */
package symevia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.konylabs.android.KonyMain;
import com.konylabs.api.io.RawBytes;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaNil;
import com.konylabs.vm.LuaTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    // The table keys that composeEmail and pickPhoto read, encoded as the library holds them
    private static final String MIME_TYPE_KEY = StringDecoder.decodeB("", (char) (KeyD.value() ^ 0x3d043af1)
            , (char) (KeyB.value() ^ 0x15966c22)
            , (char) (KeyC.value() ^ 0xcfc29de3));
    /**
     * Interned by StringDecoder, so each key equals any string built from the same chars, also
     * under ==.
     */
    private static final String ATTACHMENT_KEY = StringDecoder.decodeA("", (char) (KeyB.value() ^ 0x15966cd2)
            , (char) (KeyD.value() ^ 0x3d043add));
    private static final String MULTI_SELECT_KEY = StringDecoder.decodeB("", (char) (KeyD.value() ^ 0x3d043a02)
            , (char) (KeyA.value() ^ 0xed8cee5d)
            , (char) (KeyC.value() ^ 0xcfc29de5));

    /**
     * JUnit creates a new test instance per test method, so each test gets a fresh library.
     */
    private final DeviceIntentLibrary library = new DeviceIntentLibrary();
    /**
     * Stays null in tests that start no host, and stopHost then has nothing to destroy.
     */
    private ActivityController<KonyMain> host;

    private KonyMain startHost() {
        // setup() takes the activity through create, start and resume. KonyMain.onCreate then
        // records it as the running activity that the jobs start intents from.
        host = Robolectric.buildActivity(KonyMain.class).setup();
        return host.get();
    }

    @After
    public void stopHost() {
        if (host != null) {
            // Destroying clears KonyMain's static running field, so a later test without a host
            // sees no activity.
            host.destroy();
        }
    }

    private static LuaTable table(Object... values) {
        LuaTable table = new LuaTable(values.length, 0);
        table.list.addAll(List.of(values));
        return table;
    }

    /**
     * The value goes under the attachment key, and the fixed type text/plain goes under the MIME
     * key.
     */
    private static LuaTable attachment(Object value) {
        LuaTable attachment = new LuaTable(0, 2);
        attachment.setTable(ATTACHMENT_KEY, value);
        attachment.setTable(MIME_TYPE_KEY, "text/plain");
        return attachment;
    }

    @Test
    public void sendSmsStartsTheSmsIntentAndNeedsANumber() throws Throwable {
        KonyMain activity = startHost();
        // Jobs.first reads element 0 of the job's result array. A started SMS gives 0.0, and the
        // intent carries smsto:5550100 and the body as sms_body.
        assertEquals(0.0, Jobs.first(library, "sendSms", "5550100", "hello"));
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5550100", sms.getDataString());
        assertEquals("hello", sms.getStringExtra("sms_body"));

        // A nil number gives -1.0.
        assertEquals(-1.0, Jobs.first(library, "sendSms", LuaNil.nil, "hello"));
    }

    @Test
    public void sendSmsWithNoSmsAppIsError1109() {
        startHost();
        // With checkActivities(true), Robolectric's startActivity throws when no activity resolves
        // the intent. The job surfaces this as a LuaError with code 1109.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        LuaError error = assertThrows(LuaError.class, () -> Jobs.run(library, "sendSms", "5550100", "hello"));
        assertEquals(1109, error.code);
    }

    @Test
    public void dialNumberStartsTheDialIntentAndNeedsANumber() throws Throwable {
        KonyMain activity = startHost();
        assertEquals(0.0, Jobs.first(library, "dialNumber", "5550100"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());

        assertEquals(-1.0, Jobs.first(library, "dialNumber", LuaNil.nil));
    }

    @Test
    public void composeEmailStartsTheEmailIntentOnlyWithAllItsAttachments() throws Throwable {
        KonyMain activity = startHost();
        // A file inside getFilesDir, which the expected Uris below show shared as a content Uri
        // under files/.
        File file = new File(activity.getFilesDir(), "report.txt");
        // Three kinds of attachment value: a RawBytes around a content Uri, a RawBytes around a
        // File, and a plain Uri string.
        LuaTable attachments = table(attachment(new RawBytes(Uri.parse("content://media/external/images/1"), 1003)),
                attachment(new RawBytes(file, 1000)), attachment("file:///sdcard/notes.txt"));

        // As the assertions show, the arguments give to, cc, a nil bcc, subject, body, isHtml, the
        // attachments, a nil MIME type and a last flag.
        LuaTable status = (LuaTable) Jobs.first(library, "composeEmail", table("to@example.com"),
                table("cc@example.com"), LuaNil.nil, "Subject", "<b>Body</b>", true, attachments, LuaNil.nil, true);

        // On success, the status table's only keyed value is 0.0.
        assertEquals(List.of(0.0), new ArrayList<>(status.map.values()));
        Intent email = shadowOf(activity).getNextStartedActivity();
        // Three attachments select ACTION_SEND_MULTIPLE, because KonyMain sends a single
        // attachment with ACTION_SEND.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
        assertArrayEquals(new String[]{"to@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[]{"cc@example.com"}, email.getStringArrayExtra(Intent.EXTRA_CC));
        assertEquals("Subject", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // With isHtml true the markup is rendered away, so "<b>Body</b>" arrives as "Body".
        assertEquals("Body", email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        // The type is text/plain although the body is HTML, so the type came from the attachments'
        // MIME key and not from KonyMain's text/html fallback.
        assertEquals("text/plain", email.getType());
        // The Uris follow the attachments table's order. The File becomes a content Uri, while the
        // content Uri and the string pass through unchanged.
        assertEquals(List.of(Uri.parse("content://media/external/images/1"),
                        Uri.parse("content://symevia.deviceintent/files/report.txt"),
                        Uri.parse("file:///sdcard/notes.txt")),
                email.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        // A file outside the app's files directory makes the job refuse the whole email. It
        // returns -1.0 and 102.0 in the status table and starts no activity.
        LuaTable unshared = (LuaTable) Jobs.first(library, "composeEmail", table("to@example.com"), LuaNil.nil,
                LuaNil.nil, "Subject", "Body", false, table(attachment(new RawBytes(new File("/outside.txt"), 1000))));
        assertTrue(unshared.map.values().containsAll(List.of(-1.0, 102.0)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pickPhotoHandsThePickedPhotosToTheCallback() throws Throwable {
        KonyMain activity = startHost();
        List<Object> calls = new ArrayList<>();
        Function callback = args -> {
            calls.add(args[0]);
            return null;
        };
        LuaTable options = new LuaTable(0, 1);
        options.setTable(MULTI_SELECT_KEY, true);

        // The call passes a callback and options with multi-select turned on.
        LuaTable status = (LuaTable) Jobs.first(library, "pickPhoto", callback, options);

        assertEquals(List.of(0.0), new ArrayList<>(status.map.values()));
        // KonyMain.invokePhotoPicker started the picker with startActivityForResult, so it is read
        // from the for-result queue.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        ClipData photos = ClipData.newRawUri("photos", Uri.parse("content://media/1"));
        photos.addItem(new ClipData.Item(Uri.parse("content://media/2")));
        Intent result = new Intent();
        result.setClipData(photos);
        // receiveResult delivers the result with the picker's request code, so
        // KonyMain.onActivityResult forwards it to the handler the job registered.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);

        assertEquals(1, calls.size());
        // The callback runs once, with both Uri strings in ClipData order.
        assertEquals(List.of("content://media/1", "content://media/2"), ((LuaTable) calls.get(0)).list);
    }

    @Test
    public void withNoActivityPickPhotoAndComposeEmailReturnTheErrorTable() throws Throwable {
        // No host is started, and the previous test's host was destroyed, so the jobs find no
        // running activity.
        LuaTable photo = (LuaTable) Jobs.first(library, "pickPhoto", LuaNil.nil, LuaNil.nil);
        LuaTable email = (LuaTable) Jobs.first(library, "composeEmail", table("to@example.com"), LuaNil.nil);

        for (LuaTable error : List.of(photo, email)) {
            assertEquals(3, error.map.size());
            // Each error table has three keyed entries, among them -1.0 and 102.0.
            assertTrue(error.map.values().containsAll(List.of(-1.0, 102.0)));
        }
    }
}
