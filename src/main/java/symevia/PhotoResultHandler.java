/*
 * Converts the picker's activity result into the argument for the script callback. A multi-select
 * result carries its items as ClipData, and a single pick carries them as the intent's data Uri.
 * Either way the Uri strings fill the table's array part in order, and the callback runs once per
 * result.
 */
package symevia;

import android.content.ClipData;
import android.content.Intent;

import com.konylabs.android.KonyMain;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaTable;

// Hands the photos picked for pickPhoto to the script's callback, as a table of their Uris
public class PhotoResultHandler implements KonyMain.ActivityResultListener {
    private final Function callback;

    public PhotoResultHandler(DeviceIntentLibrary library, Function callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no callback the result is dropped.
        if (callback == null) {
            return;
        }
        // A result with no data still reaches the callback, with an empty table.
        LuaTable photos = new LuaTable(1, 0);
        ClipData clip = data == null ? null : data.getClipData();
        // ClipData is read first. For example, two picked images give a table of two strings.
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                photos.list.add(clip.getItemAt(i).getUri().toString());
            }
        } else if (data != null && data.getData() != null) {
            photos.list.add(data.getData().toString());
        }
        callback.execute(new Object[]{photos });
    }
}
