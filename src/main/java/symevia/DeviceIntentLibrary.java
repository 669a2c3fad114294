/*
 * Bridges calls from the Kony JavaScript runtime to device actions and to helper classes. execute
 * gets a method name and an argument array, runs a static method found by reflection, then picks
 * one private handler by comparing the interned name with decoded strings. The SMS, dial, email
 * and photo handlers turn LuaNil arguments into null or defaults, call into KonyMain, and report
 * status as a Double or a LuaTable. The other handlers pass their arguments on to ArgUtil,
 * ErrorHelper or ParamHelper. Each handler logs on entry and, when it completes normally, on exit;
 * any Throwable raised during dispatch leaves execute through rethrow.
 */
package symevia;

import android.content.ActivityNotFoundException;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.konylabs.android.KonyApplication;
import com.konylabs.android.KonyMain;
import com.konylabs.api.io.RawBytes;
import com.konylabs.api.util.CommonUtil;
import com.konylabs.libintf.JSLibrary;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaNil;
import com.konylabs.vm.LuaTable;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * As a JSLibrary subclass its entry point is the execute override; the class itself holds only
 * static final strings fixed at class load, so instances keep no state between calls.
 */
public class DeviceIntentLibrary extends JSLibrary {
    // Encoded constants, decoded once when the class is loaded
    public static final String nameSpaceKeyA = StringDecoder.decodeA("", (char) (KeyA.value() ^ 0xed8cee10)
            , (char) (KeyB.value() ^ 0x15966c60));
    /**
     * Static initializers run in textual order, so this field and nameSpaceKeyA are set before the
     * static block below runs.
     */
    private static final String nameSpaceKeyB = StringDecoder.decodeA("", (char) (KeyA.value() ^ 0xed8cee35)
            , (char) (KeyD.value() ^ 0x3d043adf));
    /**
     * These thirteen fields have no initializers because the static block assigns each one; as
     * blank finals, the compiler rejects any path that leaves one unset or assigns it twice.
     */
    private static final String smsActionKey;
    private static final String dialActionKey;
    private static final String emailActionKey;
    private static final String photoActionKey;
    private static final String logTagA;
    private static final String logTagB;
    private static final String logTagC;
    private static final String logTagD;
    private static final String logTagE;
    private static final String logTagF;
    private static final String logTagG;
    private static final String logTagH;
    private static final String logTagI;

    static {
        // Runs once during class initialization; an exception from any decoder or key call here
        // makes initialization fail, and every later use of the class then throws
        // NoClassDefFoundError.
        smsActionKey = StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29da7)
                , (char) (KeyB.value() ^ 0x15966c69));
        dialActionKey = StringDecoder.decodeA("", (char) (KeyA.value() ^ 0xed8ceee5)
                , (char) (KeyC.value() ^ 0xcfc29de0));
        emailActionKey = StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29d01)
                , (char) (KeyA.value() ^ 0xed8ceedd)
                , (char) (KeyA.value() ^ 0xed8cee0f));
        photoActionKey = StringDecoder.decodeA("", (char) (KeyD.value() ^ 0x3d043aff)
                , (char) (KeyA.value() ^ 0xed8cee0f));
        logTagA = StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29d46)
                , (char) (KeyD.value() ^ 0x3d043ad8));
        logTagB = StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29d03)
                , (char) (KeyC.value() ^ 0xcfc29de1));
        logTagC = StringDecoder.decodeB("", (char) (KeyB.value() ^ 0x15966c66)
                , (char) (KeyD.value() ^ 0x3d043a9e)
                , (char) (KeyB.value() ^ 0x15966c63));
        logTagD = StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29df0)
                , (char) (KeyC.value() ^ 0xcfc29d37)
                , (char) (KeyB.value() ^ 0x15966c67));
        logTagE = StringDecoder.decodeA("", (char) (KeyA.value() ^ 0xed8cee86)
                , (char) (KeyD.value() ^ 0x3d043adc));
        logTagF = StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29d38)
                , (char) (KeyC.value() ^ 0xcfc29de1));
        logTagG = StringDecoder.decodeB("", (char) (KeyD.value() ^ 0x3d043adb)
                , (char) (KeyA.value() ^ 0xed8ceed9)
                , (char) (KeyB.value() ^ 0x15966c63));
        logTagH = StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29dcb)
                , (char) (KeyC.value() ^ 0xcfc29d90)
                , (char) (KeyC.value() ^ 0xcfc29de3));
        logTagI = StringDecoder.decodeA("", (char) (KeyB.value() ^ 0x15966c3d)
                , (char) (KeyC.value() ^ 0xcfc29de4));
    }

    /**
     * Builds the namespace string again on every call from its own constants instead of returning
     * a stored field, so each call repeats the decode work.
     */
    public String getNameSpace() {
        return StringDecoder.decodeA("", (char) (KeyB.value() ^ 0x15966cbf)
                , (char) (KeyD.value() ^ 0x3d043ad9));
    }

    public static int getFiftyEight() {
        return 58;
    }

    public static int getZero() {
        return 0;
    }

    public static int getOne() {
        return 1;
    }

    public static int getTwo() {
        return 2;
    }

    /**
     * Returns null for a name that matches no branch and for the handlers that return nothing
     * (logOutput, sendEmail, logFailure, logCallState, logDebug, logArguments), because only the
     * value-returning handlers assign retVal. The reflective call runs before the name is looked
     * at, so even an unknown name pays for it and fails if it throws.
     */
    @Override
    public Object[] execute(String methodName, Object[] args) {
        Object[] retVal = null;
        try {
            // A static method looked up by reflection runs before every call
            Class<?> test = Class.forName(StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29dd4)
                    , (char) (KeyB.value() ^ 0x15966ca8)
                    , (char) (KeyD.value() ^ 0x3d043ad9)));
            // getMethod finds only public methods and is given no parameter types, so the target
            // must be a public no-argument method; a missing class or method throws
            // ClassNotFoundException or NoSuchMethodException, which the outer catch rethrows
            // before any handler runs.
            Method nullTest = test.getMethod(StringDecoder.decodeB("", (char) (KeyD.value() ^ 0x3d043a4e)
                    , (char) (KeyC.value() ^ 0xcfc29df7)
                    , (char) (KeyB.value() ^ 0x15966c64)));
            try {
                // The null receiver only works for a static method, and the empty array matches
                // its zero parameters.
                nullTest.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                // Unwrapping lets the caller see the invoked method's own exception instead of the
                // reflection wrapper; throwing it inside the outer try sends it through rethrow
                // like any handler error.
                throw e.getCause();
            }
            // Interning lets each branch test with ==. A match also needs the decoded string to be
            // the same instance the intern pool holds; an equal but distinct string fails the
            // identity test, and the call falls through with a null result.
            String interfaceName = methodName.intern();
            if (interfaceName == StringDecoder.decodeA("", (char) (KeyB.value() ^ 0x15966cd4)
                    , (char) (KeyC.value() ^ 0xcfc29de3))) {
                retVal = sendSms(args);
            } else if (interfaceName == StringDecoder.decodeB("", (char) (KeyB.value() ^ 0x15966c32)
                    , (char) (KeyB.value() ^ 0x15966ca1)
                    , (char) (KeyD.value() ^ 0x3d043adf))) {
                retVal = dialNumber(args);
            } else if (interfaceName == StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29da7)
                    , (char) (KeyA.value() ^ 0xed8cee13)
                    , (char) (KeyC.value() ^ 0xcfc29de2))) {
                retVal = composeEmail(args);
            } else if (interfaceName == StringDecoder.decodeA("", (char) (KeyB.value() ^ 0x15966c51)
                    , (char) (KeyC.value() ^ 0xcfc29de4))) {
                retVal = pickPhoto(args);
            } else if (interfaceName == StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29d2b)
                    , (char) (KeyB.value() ^ 0x15966c60))) {
                logOutput(args);
            } else if (interfaceName == StringDecoder.decodeA("", (char) (KeyA.value() ^ 0xed8ceecc)
                    , (char) (KeyD.value() ^ 0x3d043ad5))) {
                sendEmail(args);
            } else if (interfaceName == StringDecoder.decodeA("", (char) (KeyD.value() ^ 0x3d043afb)
                    , (char) (KeyC.value() ^ 0xcfc29de0))) {
                retVal = queryDevice(args);
            } else if (interfaceName == StringDecoder.decodeA("", (char) (KeyA.value() ^ 0xed8cee5e)
                    , (char) (KeyA.value() ^ 0xed8cee0e))) {
                logFailure(args);
            } else if (interfaceName == StringDecoder.decodeA("", (char) (KeyB.value() ^ 0x15966c67)
                    , (char) (KeyC.value() ^ 0xcfc29de2))) {
                logCallState();
            } else if (interfaceName == StringDecoder.decodeA("", (char) (KeyA.value() ^ 0xed8ceef2)
                    , (char) (KeyB.value() ^ 0x15966c66))) {
                retVal = logInfo(args);
            } else if (interfaceName == StringDecoder.decodeA("", (char) (KeyD.value() ^ 0x3d043ac2)
                    , (char) (KeyA.value() ^ 0xed8cee0e))){
                retVal = logWarning(args);
            } else if (interfaceName == StringDecoder.decodeB("", (char) (KeyA.value() ^ 0xed8cee81)
                    , (char) (KeyA.value() ^ 0xed8cee10)
                    , (char) (KeyD.value() ^ 0x3d043ad9))){
                logDebug(args);
            } else if (interfaceName == StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29dc0)
                    , (char) (KeyC.value() ^ 0xcfc29deb))){
                logArguments(args);
            } else if (interfaceName == StringDecoder.decodeA("", (char) (KeyA.value() ^ 0xed8cee49)
                    , (char) (KeyD.value() ^ 0x3d043ad8))){
                retVal = getLogHistory();
            }
        } catch(Throwable e) {
            // Catching Throwable covers LuaError, failed casts on wrong argument types and
            // out-of-range indexes alike. rethrow passes each one on unchanged, and the throw in
            // front of it tells the compiler this path ends.
            throw rethrow(e);
        }
        return retVal;
    }

    /**
     * Sends an SMS through KonyMain.invokeSMSService, with the number from argument 0 and the text
     * from argument 1. Returns a one-element array holding 0.0 when the service reports success
     * and -1.0 otherwise. Both arguments are read without a length check, so fewer than two raise
     * ArrayIndexOutOfBoundsException, which leaves through execute.
     */
    private Object[] sendSms(Object[] params) {
        Double ret;
        // Status returned only when invokeSMSService returns false.
        int errCode = -1;
        try {
            KonyApplication.getKonyLoggerInstance().log(1,
                    StringDecoder.decodeA("", (char) (KeyD.value() ^ 0x3d043afe)
                            , (char) (KeyD.value() ^ 0x3d043adc)),
                    StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29d25)
                            , (char) (KeyA.value() ^ 0xed8cee6a)
                            , (char) (KeyB.value() ^ 0x15966c63)));

            String num = null;
            String msg = null;

            // Only the LuaNil.nil singleton maps to null here; a Java null element throws
            // NullPointerException at toString, whereas dialNumber checks for null as well.
            if (params[0 ] != LuaNil.nil) {
                num = params[0 ].toString();
            }

            if (params[1 ] != LuaNil.nil) {
                msg = params[1 ].toString();
            }

            if (KonyMain.invokeSMSService(num, msg)) {
                ret = new Double(0);
            } else {
                ret = new Double(errCode);
            }
            KonyApplication.getKonyLoggerInstance().log(1,
                    StringDecoder.decodeA("", (char) (KeyA.value() ^ 0xed8ceebb)
                            , (char) (KeyC.value() ^ 0xcfc29de1)),
                    StringDecoder.decodeB("", (char) (KeyB.value() ^ 0x15966cd0)
                            , (char) (KeyA.value() ^ 0xed8ceeb4)
                            , (char) (KeyB.value() ^ 0x15966c63)));
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException becomes a script error: it is logged at level 0 with
            // its message, then raised as LuaError code 1109. Other exceptions skip this log and
            // reach execute as they are.
            KonyApplication.getKonyLoggerInstance().log(0,
                    StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29ded)
                            , (char) (KeyC.value() ^ 0xcfc29de4)),
                    StringDecoder.decodeB("", (char) (KeyB.value() ^ 0x15966c84)
                            , (char) (KeyD.value() ^ 0x3d043a09)
                            , (char) (KeyC.value() ^ 0xcfc29de0)) + e.getMessage());

            throw new LuaError(StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29d50)
                    , (char) (KeyB.value() ^ 0x15966c61)) + e.getMessage(),
                    1109);
        }
        return new Object[]{ret };
    }

    /**
     * Opens the dialer through KonyMain.invokeDialer with argument 0, passing null when that
     * argument is Java null or LuaNil. Returns 0.0 on success and -1.0 on failure; argument 0 must
     * exist even when it is nil.
     */
    private Object[] dialNumber(Object[] params) {
        Double ret;

        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29d2c)
                        , (char) (KeyC.value() ^ 0xcfc29dea)),
                StringDecoder.decodeB("", (char) (KeyB.value() ^ 0x15966c71)
                        , (char) (KeyA.value() ^ 0xed8ceeea)
                        , (char) (KeyC.value() ^ 0xcfc29de3)));

        // Argument 0 is appended as it arrives, before the null and nil check, so a Java null is
        // logged as the text "null".
        KonyApplication.getKonyLoggerInstance().log(0,
                StringDecoder.decodeB("", (char) (KeyA.value() ^ 0xed8cee9b)
                        , (char) (KeyB.value() ^ 0x15966c05)
                        , (char) (KeyA.value() ^ 0xed8cee09)),
                StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29d70)
                        , (char) (KeyA.value() ^ 0xed8cee8a)
                        , (char) (KeyA.value() ^ 0xed8cee0e)) + params[0 ]);

        String num = null;
        if (null != params[0 ] && params[0 ] != LuaNil.nil) {
            num = params[0 ].toString();
        }

        if (KonyMain.invokeDialer(num)) {
            ret = new Double(0);
        } else {
            ret = new Double(-1);
        }

        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeA("", (char) (KeyB.value() ^ 0x15966c2b)
                        , (char) (KeyA.value() ^ 0xed8cee0e)),
                StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29dc7)
                        , (char) (KeyB.value() ^ 0x15966c48)
                        , (char) (KeyA.value() ^ 0xed8cee0c)));

        return new Object[]{ret };
    }

    /**
     * Gathers recipients, subject, body, the HTML flag, attachments and an event-driven flag from
     * positional arguments and hands them to KonyMain.invokeEmailClient. Argument 0 is read with
     * no length check; arguments 1 to 6 and 8 are optional and checked against params.length;
     * argument 7 is not read. The result is a LuaTable: one status entry of 0 on success, or three
     * entries (-1, 102 and a message) when the client returns false or a file attachment could not
     * be converted.
     */
    private Object[] composeEmail(Object[] params) {
        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29dc4)
                        , (char) (KeyD.value() ^ 0x3d043a9e)
                        , (char) (KeyD.value() ^ 0x3d043ade)),
                StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29db5)
                        , (char) (KeyB.value() ^ 0x15966c68)));
        KonyApplication.getKonyLoggerInstance().log(0,
                StringDecoder.decodeB("", (char) (KeyB.value() ^ 0x15966c0a)
                        , (char) (KeyA.value() ^ 0xed8cee95)
                        , (char) (KeyD.value() ^ 0x3d043adf)),
                StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29d7b)
                        , (char) (KeyC.value() ^ 0xcfc29dbc)
                        , (char) (KeyC.value() ^ 0xcfc29de2)) + params);

        String[] to = null;
        String[] cc = null;
        String[] bcc = null;
        String subject = null;
        String body = null;
        boolean isHtml = false;
        Uri[] attachments = null;
        LuaTable outputTable = new LuaTable(2, 0);
        // Only one MIME type reaches the email client. Each attachment overwrites it, so with
        // attachments of types A and then B the client gets B; with no attachments it stays null.
        String mimeType = null;
        boolean eventDriven = false;
        // Cleared when any file attachment fails to convert; the email client is then never
        // invoked.
        boolean attachmentsShared = true;

        if (params[0 ] != LuaNil.nil) {
            LuaTable t = (LuaTable) params[0 ];
            // Sized by arraySize and filled from the table's list part. Under the List toArray
            // contract every element must be a String, or the call throws ArrayStoreException.
            to = new String[t.arraySize()];
            t.list.toArray(to);
        }

        if (params.length > 1 && params[1 ] != LuaNil.nil) {
            LuaTable t = (LuaTable) params[1 ];
            cc = new String[t.arraySize()];
            t.list.toArray(cc);
        }

        if (params.length > 2 && params[2 ] != LuaNil.nil) {
            LuaTable t = (LuaTable) params[2 ];
            bcc = new String[t.arraySize()];
            t.list.toArray(bcc);
        }

        if (params.length > 3 && params[3 ] != LuaNil.nil) {
            subject = params[3 ].toString();
        }

        if (params.length > 4 && params[4 ] != LuaNil.nil) {
            body = params[4 ].toString();
        }

        if (params.length > 5 && params[5 ] != LuaNil.nil) {
            // A non-nil value that is not a Boolean makes this cast throw ClassCastException.
            isHtml = (Boolean) params[5 ];
        }

        if (params.length > 6 && params[6 ] != LuaNil.nil) {
            LuaTable t = (LuaTable) params[6 ];
            // One slot per list entry; a slot stays null when its file conversion fails.
            attachments = new Uri[t.arraySize()];
            for (int i = 0; i < t.arraySize(); i++) {
                // Each entry must itself be a LuaTable, or the cast throws ClassCastException.
                LuaTable obj = (LuaTable) t.list.get(i);
                mimeType = obj.getTable(StringDecoder.decodeB("", (char) (KeyD.value() ^ 0x3d043af1)
                        , (char) (KeyB.value() ^ 0x15966c22)
                        , (char) (KeyC.value() ^ 0xcfc29de3))).toString();
                obj.getTable(StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29dad)
                        , (char) (KeyB.value() ^ 0x15966c16)
                        , (char) (KeyB.value() ^ 0x15966c67))).toString();

                Object attachment = obj.getTable(StringDecoder.decodeA("", (char) (KeyB.value() ^ 0x15966cd2)
                        , (char) (KeyD.value() ^ 0x3d043add)));

                // RawBytes of content type 1003 already holds a Uri. Types 1000 and 1002 hold a
                // File that needs a FileProvider URI. Any other value, RawBytes of another type
                // included, is parsed from its string form.
                if (attachment instanceof RawBytes &&
                        ((RawBytes) attachment).getContentType() == 1003) {
                    attachments[i] = (Uri) ((RawBytes) attachment).ѧ0467ѧ04670467ѧ04670467();
                } else if (attachment instanceof RawBytes &&
                        (((RawBytes) attachment).getContentType() == 1000 ||
                                ((RawBytes) attachment).getContentType() == 1002)) {
                    try {
                        File file = (File) ((RawBytes) attachment).ѧ0467ѧ04670467ѧ04670467();
                        // getUriForFile uses the app's package name as the authority, so a
                        // provider with that authority must be declared and the file must lie
                        // under one of its configured paths; otherwise it throws, and the catch
                        // below handles it.
                        attachments[i] = FileProvider.getUriForFile(KonyMain.getAppContext(),
                                KonyMain.getAppContext().getPackageName(), file);
                    } catch (Exception e) {
                        KonyApplication.getKonyLoggerInstance().log(0,
                                StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29da3)
                                        , (char) (KeyA.value() ^ 0xed8cee0a)),
                                StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29de8)
                                        , (char) (KeyD.value() ^ 0x3d043aa4)
                                        , (char) (KeyC.value() ^ 0xcfc29de6)) + e.getMessage());
                        // The loop still processes the remaining attachments, but the failed slot
                        // stays null and the call ends with the failure table.
                        attachmentsShared = false;
                    }
                } else {
                    attachments[i] = Uri.parse(attachment.toString());
                }
            }
        }

        if (params.length > 8 && params[8 ] != LuaNil.nil) {
            // Argument 8 passes through a CommonUtil conversion. A null result keeps eventDriven
            // false, and a non-null result that is not a Boolean fails the cast.
            Object tmpEventDrivenBoolean = CommonUtil.ЧЧЧЧЧ0427Ч0427(params[8 ]);
            if (tmpEventDrivenBoolean != null) {
                eventDriven = (Boolean) tmpEventDrivenBoolean;
            }
        }

        // && short-circuits, so invokeEmailClient is skipped once attachmentsShared is false. That
        // case and a false return from the client both produce the same three-entry failure table.
        if (attachmentsShared && KonyMain.invokeEmailClient(to, cc, bcc, subject, body, isHtml, attachments, mimeType, eventDriven)) {
            outputTable.setTable(StringDecoder.decodeB("", (char) (KeyA.value() ^ 0xed8cee73)
                    , (char) (KeyD.value() ^ 0x3d043a7b)
                    , (char) (KeyB.value() ^ 0x15966c67)), new Double(0));
        } else {
            outputTable.setTable(StringDecoder.decodeA("", (char) (KeyB.value() ^ 0x15966cf5)
                    , (char) (KeyA.value() ^ 0xed8cee0a)),
                    new Double(-1));
            outputTable.setTable(StringDecoder.decodeA("", (char) (KeyD.value() ^ 0x3d043a25)
                    , (char) (KeyA.value() ^ 0xed8cee08)),
                    new Double(102));
            outputTable.setTable(StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29d6a)
                    , (char) (KeyB.value() ^ 0x15966c61)),
                    StringDecoder.decodeA("", (char) (KeyD.value() ^ 0x3d043a35)
                            , (char) (KeyB.value() ^ 0x15966c66)));
        }

        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeA("", (char) (KeyD.value() ^ 0x3d043abb)
                        , (char) (KeyD.value() ^ 0x3d043add)),
                StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29dbb)
                        , (char) (KeyC.value() ^ 0xcfc29d2f)
                        , (char) (KeyB.value() ^ 0x15966c63)));

        return new Object[]{outputTable };
    }

    /**
     * Starts the photo picker on the current KonyMain activity, using a PhotoResultHandler built
     * from this library and the callback in argument 0. Argument 1, an optional options table, can
     * replace the default function name and turn on multi-select. The returned table only says
     * whether the picker was started (0, or -1, 102 and a message); the chosen photos are not in
     * it.
     */
    private Object[] pickPhoto(Object[] params) {
        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeA("", (char) (KeyB.value() ^ 0x15966c75)
                        , (char) (KeyB.value() ^ 0x15966c61)),
                StringDecoder.decodeA("", (char) (KeyA.value() ^ 0xed8cee14)
                        , (char) (KeyA.value() ^ 0xed8cee08)));
        KonyApplication.getKonyLoggerInstance().log(0,
                StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29d97)
                        , (char) (KeyB.value() ^ 0x15966c2b)
                        , (char) (KeyB.value() ^ 0x15966c62)),
                StringDecoder.decodeA("", (char) (KeyD.value() ^ 0x3d043afb)
                        , (char) (KeyA.value() ^ 0xed8cee06)) + params[0 ]);

        Function cb = null;

        // Default name, replaced only when the options table holds a non-nil value under its key.
        String fnName = StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29d6a)
                , (char) (KeyC.value() ^ 0xcfc29de1));
        boolean isMultiSelect = false;

        LuaTable outputTable = new LuaTable(2, 0);

        if (null != params && params.length > 1 && params[1 ] != LuaNil.nil) {
            LuaTable table = (LuaTable) params[1 ];
            Object tempStr = table.getTable(StringDecoder.decodeA("", (char) (KeyA.value() ^ 0xed8cee99)
                    , (char) (KeyC.value() ^ 0xcfc29de4)));
            if (tempStr != LuaNil.nil) {
                fnName = tempStr.toString();
            }
            // The multi-select value passes through a CommonUtil conversion with 0 and false as
            // further arguments, and its result is cast to Boolean and unboxed.
            isMultiSelect = (Boolean) CommonUtil.ЧЧ0427Ч0427ЧЧ0427(( table.getTable(StringDecoder.decodeB("", (char) (KeyD.value() ^ 0x3d043a02)
                    , (char) (KeyA.value() ^ 0xed8cee5d)
                    , (char) (KeyC.value() ^ 0xcfc29de5))))
                    , 0, false);
        }

        // params[0] is read without a length check, unlike argument 1. A nil callback leaves cb
        // null, and the handler is still created with that null.
        if (null != params && params[0 ] != LuaNil.nil) {
            cb = (Function) params[0 ];
        }

        // A null activity context is the only failure this method checks for before launching.
        KonyMain activityContext = KonyMain.getActContext();

        if (null != activityContext) {
            activityContext.invokePhotoPicker(new PhotoResultHandler(this, cb),
                    fnName, isMultiSelect);
            // Status 0 is set as soon as invokePhotoPicker returns, before any photo has been
            // chosen.
            outputTable.setTable(StringDecoder.decodeA("", (char) (KeyD.value() ^ 0x3d043a90)
                    , (char) (KeyB.value() ^ 0x15966c69)), new Double(0));
        } else {
            outputTable.setTable(StringDecoder.decodeA("", (char) (KeyB.value() ^ 0x15966c61)
                    , (char) (KeyC.value() ^ 0xcfc29de2)),
                    new Double(-1));
            outputTable.setTable(StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29d03)
                    , (char) (KeyC.value() ^ 0xcfc29d6b)
                    , (char) (KeyD.value() ^ 0x3d043ad9)),
                    new Double(102));
            outputTable.setTable(StringDecoder.decodeB("", (char) (KeyA.value() ^ 0xed8cee15)
                    , (char) (KeyA.value() ^ 0xed8cee8d)
                    , (char) (KeyA.value() ^ 0xed8cee08)),
                    StringDecoder.decodeA("", (char) (KeyB.value() ^ 0x15966c30)
                            , (char) (KeyA.value() ^ 0xed8cee07)));

        }

        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeB("", (char) (KeyD.value() ^ 0x3d043a55)
                        , (char) (KeyA.value() ^ 0xed8cee48)
                        , (char) (KeyA.value() ^ 0xed8cee0a)),
                StringDecoder.decodeA("", (char) (KeyB.value() ^ 0x15966c3d)
                        , (char) (KeyB.value() ^ 0x15966c62)));

        return new Object[]{outputTable };
    }

    /**
     * Hands the whole argument array to ArgUtil.copyArgs between the entry and exit logs. Nothing
     * is returned, so execute answers null.
     */
    private void logOutput(Object[] params) {
        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29df4)
                        , (char) (KeyA.value() ^ 0xed8cee31)
                        , (char) (KeyB.value() ^ 0x15966c65)),
                StringDecoder.decodeA("", (char) (KeyB.value() ^ 0x15966c3a)
                        , (char) (KeyB.value() ^ 0x15966c66)));
        KonyApplication.getKonyLoggerInstance().log(0,
                StringDecoder.decodeB("", (char) (KeyA.value() ^ 0xed8cee91)
                        , (char) (KeyD.value() ^ 0x3d043a52)
                        , (char) (KeyD.value() ^ 0x3d043adb)),
                StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29d9e)
                        , (char) (KeyB.value() ^ 0x15966c64)) + params);

        ArgUtil.copyArgs(params);

        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeB("", (char) (KeyD.value() ^ 0x3d043a64)
                        , (char) (KeyA.value() ^ 0xed8cee6f)
                        , (char) (KeyB.value() ^ 0x15966c63)),
                StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29dde)
                        , (char) (KeyA.value() ^ 0xed8cee06)));
    }

    /**
     * Passes the arguments unchanged to ArgUtil.writeArgs. No value comes back, so the script
     * receives null from execute.
     */
    private void sendEmail(Object[] params) {
        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29d89)
                        , (char) (KeyC.value() ^ 0xcfc29de1)),
                StringDecoder.decodeA("", (char) (KeyA.value() ^ 0xed8cee9a)
                        , (char) (KeyC.value() ^ 0xcfc29deb)));
        KonyApplication.getKonyLoggerInstance().log(0,
                StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29da4)
                        , (char) (KeyA.value() ^ 0xed8ceeec)
                        , (char) (KeyB.value() ^ 0x15966c61)),
                StringDecoder.decodeB("", (char) (KeyA.value() ^ 0xed8cee23)
                        , (char) (KeyB.value() ^ 0x15966c92)
                        , (char) (KeyA.value() ^ 0xed8cee0e)) + params);

        ArgUtil.writeArgs(params);

        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeB("", (char) (KeyD.value() ^ 0x3d043a02)
                        , (char) (KeyA.value() ^ 0xed8cee76)
                        , (char) (KeyC.value() ^ 0xcfc29de6)),
                StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29df5)
                        , (char) (KeyD.value() ^ 0x3d043aa1)
                        , (char) (KeyB.value() ^ 0x15966c62)));
    }

    /**
     * Returns whatever ArgUtil.readArgs yields as the single element of the result array; a null
     * from readArgs reaches the script as that element.
     */
    private Object[] queryDevice(Object[] params) {
        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeA("", (char) (KeyB.value() ^ 0x15966cfb)
                        , (char) (KeyC.value() ^ 0xcfc29de5)),
                StringDecoder.decodeA("", (char) (KeyB.value() ^ 0x15966c39)
                        , (char) (KeyD.value() ^ 0x3d043adf)));
        KonyApplication.getKonyLoggerInstance().log(0,
                StringDecoder.decodeB("", (char) (KeyB.value() ^ 0x15966c4f)
                        , (char) (KeyA.value() ^ 0xed8ceeb6)
                        , (char) (KeyB.value() ^ 0x15966c62)),
                StringDecoder.decodeA("", (char) (KeyA.value() ^ 0xed8ceebe)
                        , (char) (KeyC.value() ^ 0xcfc29dea)) + params);

        Object retVal = ArgUtil.readArgs(params);

        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29df2)
                        , (char) (KeyD.value() ^ 0x3d043ad9)),
                StringDecoder.decodeA("", (char) (KeyB.value() ^ 0x15966c7e)
                        , (char) (KeyA.value() ^ 0xed8cee08)));

        return new Object[]{retVal };
    }

    /**
     * Chooses a report by the shape of the arguments: a null or empty array goes to
     * ErrorHelper.reportNull, an array whose first element is a LuaTable goes whole to reportArgs,
     * and any other first element causes no report. For example, (table, 5) reports both
     * arguments, while ("x") reports nothing.
     */
    private void logFailure(Object[] params) {
        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29d12)
                        , (char) (KeyA.value() ^ 0xed8ceed6)
                        , (char) (KeyC.value() ^ 0xcfc29de4)),
                StringDecoder.decodeA("", (char) (KeyA.value() ^ 0xed8ceedb)
                        , (char) (KeyB.value() ^ 0x15966c60)));
        if (null == params || params.length < 1) {
            ErrorHelper.reportNull();
        } else {
            if (params[0 ] instanceof LuaTable) {
                ErrorHelper.reportArgs(params);
            }
        }

        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeA("", (char) (KeyD.value() ^ 0x3d043af4)
                        , (char) (KeyA.value() ^ 0xed8cee0b)),
                StringDecoder.decodeB("", (char) (KeyB.value() ^ 0x15966c4a)
                        , (char) (KeyD.value() ^ 0x3d043aab)
                        , (char) (KeyC.value() ^ 0xcfc29de7)));
    }

    /**
     * Takes no script arguments, because execute drops args for this name; it calls
     * ErrorHelper.reportEmpty between the two logs.
     */
    private void logCallState() {
        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeA("", (char) (KeyB.value() ^ 0x15966cb5)
                        , (char) (KeyD.value() ^ 0x3d043ad4)),
                StringDecoder.decodeB("", (char) (KeyD.value() ^ 0x3d043a8c)
                        , (char) (KeyB.value() ^ 0x15966cd6)
                        , (char) (KeyB.value() ^ 0x15966c66)));

        ErrorHelper.reportEmpty();

        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeA("", (char) (KeyA.value() ^ 0xed8ceeae)
                        , (char) (KeyD.value() ^ 0x3d043ad9)),
                StringDecoder.decodeA("", (char) (KeyA.value() ^ 0xed8cee8d)
                        , (char) (KeyC.value() ^ 0xcfc29de6)));
    }

    /**
     * Ignores its arguments and returns the object built by ErrorHelper.newResult as the only
     * result element.
     */
    private Object[] logInfo(Object[] params) {
        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29d62)
                        , (char) (KeyC.value() ^ 0xcfc29d4b)
                        , (char) (KeyD.value() ^ 0x3d043adb)),
                StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29dc8)
                        , (char) (KeyA.value() ^ 0xed8cee0c)));

        Object[] retVal = new Object[]{ErrorHelper.newResult() };

        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29dca)
                        , (char) (KeyB.value() ^ 0x15966ccc)
                        , (char) (KeyD.value() ^ 0x3d043ad9)),
                StringDecoder.decodeB("", (char) (KeyD.value() ^ 0x3d043a1e)
                        , (char) (KeyB.value() ^ 0x15966ccb)
                        , (char) (KeyB.value() ^ 0x15966c63)));

        return retVal;
    }

    /**
     * Logs the arguments at level 0, then returns ArgUtil.readFirst applied to them as the single
     * result element.
     */
    private Object[] logWarning(Object[] params) {
        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29d07)
                        , (char) (KeyB.value() ^ 0x15966c63)),
                StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29df0)
                        , (char) (KeyC.value() ^ 0xcfc29de4)));
        KonyApplication.getKonyLoggerInstance().log(0,
                StringDecoder.decodeB("", (char) (KeyA.value() ^ 0xed8ceed7)
                        , (char) (KeyD.value() ^ 0x3d043a86)
                        , (char) (KeyA.value() ^ 0xed8cee0c)),
                StringDecoder.decodeB("", (char) (KeyB.value() ^ 0x15966c29)
                        , (char) (KeyC.value() ^ 0xcfc29d4d)
                        , (char) (KeyC.value() ^ 0xcfc29de1)) + params);

        Object retVal = ArgUtil.readFirst(params);

        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29d2d)
                        , (char) (KeyA.value() ^ 0xed8cee0e)),
                StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29da6)
                        , (char) (KeyB.value() ^ 0x15966c60)));

        return new Object[]{retVal };
    }

    /**
     * Stores the arguments through ParamHelper.instance(); nothing is returned to the script.
     */
    private void logDebug(Object[] params) {
        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29db3)
                        , (char) (KeyA.value() ^ 0xed8cee0a)),
                StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29df6)
                        , (char) (KeyC.value() ^ 0xcfc29dc3)
                        , (char) (KeyD.value() ^ 0x3d043add)));

        ParamHelper.instance().storeArgs(params);

        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeA("", (char) (KeyD.value() ^ 0x3d043a77)
                        , (char) (KeyB.value() ^ 0x15966c64)),
                StringDecoder.decodeA("", (char) (KeyA.value() ^ 0xed8cee48)
                        , (char) (KeyA.value() ^ 0xed8cee0a)));
    }

    /**
     * Passes the arguments to echoArgs on the same ParamHelper.instance() accessor that logDebug
     * and getLogHistory use; nothing is returned.
     */
    private void logArguments(Object[] params) {
        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeA("", (char) (KeyC.value() ^ 0xcfc29db2)
                        , (char) (KeyD.value() ^ 0x3d043adb)),
                StringDecoder.decodeA("", (char) (KeyA.value() ^ 0xed8cee90)
                        , (char) (KeyB.value() ^ 0x15966c64)));

        ParamHelper.instance().echoArgs(params);

        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeB("", (char) (KeyA.value() ^ 0xed8cee46)
                        , (char) (KeyA.value() ^ 0xed8cee78)
                        , (char) (KeyB.value() ^ 0x15966c64)),
                StringDecoder.decodeA("", (char) (KeyA.value() ^ 0xed8ceef5)
                        , (char) (KeyA.value() ^ 0xed8cee0e)));
    }

    /**
     * Takes no arguments and returns the String from ParamHelper.instance().currentName() as the
     * only result element.
     */
    private Object[] getLogHistory() {
        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29df2)
                        , (char) (KeyD.value() ^ 0x3d043a57)
                        , (char) (KeyB.value() ^ 0x15966c64)),
                StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29d50)
                        , (char) (KeyC.value() ^ 0xcfc29d1f)
                        , (char) (KeyC.value() ^ 0xcfc29de3)));

        String retVal = ParamHelper.instance().currentName();

        KonyApplication.getKonyLoggerInstance().log(1,
                StringDecoder.decodeB("", (char) (KeyC.value() ^ 0xcfc29d11)
                        , (char) (KeyD.value() ^ 0x3d043a9f)
                        , (char) (KeyA.value() ^ 0xed8cee0b)),
                StringDecoder.decodeB("", (char) (KeyA.value() ^ 0xed8cee4c)
                        , (char) (KeyB.value() ^ 0x15966cd1)
                        , (char) (KeyA.value() ^ 0xed8cee0f)));

        return new Object[]{retVal };
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to the type variable is unchecked and erased, so it never throws
        // ClassCastException. At the call site T is inferred as RuntimeException, which lets
        // checked exceptions leave execute without a throws clause. The method never returns
        // normally.
        throw (T) t;
    }
}
