package app.live.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MessengerClient implements ServiceConnection {
    public Object pendingLock;
    public List<ComponentBinder> pendingRequests;

    // Both fields are assigned through reflection, with class and field names decoded at runtime.
    public MessengerClient() {
        ArrayList<ComponentBinder> requests = new ArrayList<>();
        Class clazz = null;
        String name = null;
        boolean useFields = 1 != 0;
        int classKey = ~-200006732 & 0xbeba9db | ~199993819 & 0xf41423b4;
        String className = IotaDecoder.decode("", (short) (classKey ^ AlphaKey.value()));
        int nameBase = 0x68d18399 ^ 0x7fd6abb0;
        int nameKey = (nameBase | 0xe8f8ae51) & (~nameBase | ~-386355631);
        short nameSeed = (short) (nameKey ^ AlphaKey.value());
        int[] nameChars = new int["".length()];
        CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            nameChars[nameLength] = codec.fromValue(nameSeed + nameSeed + nameSeed + nameLength + value);
            nameLength++;
        }
        name = new String(nameChars, 0, nameLength);
        try {
            clazz = Class.forName(className);
            Field f = useFields ? clazz.getField(name) : clazz.getDeclaredField(name);
            f.setAccessible(true);
            f.set(this, requests);
        } catch (Throwable th) {
        }
        Object lock = new Object();
        int lockClassBase = 0x355372f6 ^ 0x75aab745;
        int lockClassKey = ~-1090098921 & lockClassBase | ~lockClassBase & 0xbf066917;
        short lockClassSeed = (short) (lockClassKey ^ BetaKey.value());
        short lockClassOffset = (short) (BetaKey.value() ^ (0x24a75d71 | 0xdb58be07) & (~614948209 | ~-614941177));
        int[] lockClassChars = new int["".length()];
        CodePointReader lockClassReader = new CodePointReader("");
        int lockClassLength = 0;
        while (lockClassReader.hasNext()) {
            int codePoint = lockClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            lockClassChars[lockClassLength] = codec.fromValue(lockClassSeed + lockClassLength + value + lockClassOffset);
            lockClassLength++;
        }
        className = new String(lockClassChars, 0, lockClassLength);
        int lockFieldKey = 0x62dbcf33 ^ 0x9d246573;
        name = KappaDecoder.decode("", (short) (lockFieldKey ^ BetaKey.value()),
                (short) (BetaKey.value() ^ (0x1d6da1e2 | 0xe2920232) & (~493724130 | ~-493747662)));
        try {
            clazz = Class.forName(className);
            Field f = useFields ? clazz.getField(name) : clazz.getDeclaredField(name);
            f.setAccessible(true);
            f.set(this, lock);
        } catch (Throwable th) {
        }
    }

    // Packs the request's payload into a message and sends it with a reply handler for its callback.
    private void sendRequest(ComponentBinder componentBinder) {
        Message obtain;
        Bundle bundle;
        try {
            obtain = Message.obtain(null, 1);
            bundle = new Bundle();
        } catch (Throwable th) {
            return;
        }
        boolean useFields = 1 != 0;
        int keyBase = ~593393018 & 0x441cfcc3 | ~1142750403 & 0x235e757a;
        short keySeed = (short) (GammaKey.value() ^ (keyBase | 0x6742cc37) & (~keyBase | ~1732430903));
        short keyStep = (short) (GammaKey.value() ^ (0x7fce6cb3 ^ 0x7fce4b5c));
        int[] keyChars = new int["".length()];
        CodePointReader keyReader = new CodePointReader("");
        int keyLength = 0;
        while (keyReader.hasNext()) {
            int codePoint = keyReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            int scaled = keyLength * keyStep;
            keyChars[keyLength] = codec.fromValue(value - (keySeed ^ scaled));
            keyLength++;
        }
        String bundleKey = new String(keyChars, 0, keyLength);
        short binderClassSeed = (short) (AlphaKey.value() ^ (0x142abf87 | 0xebd55fa8) & (~338345863 | ~-338337880));
        int[] binderClassChars = new int["".length()];
        CodePointReader binderClassReader = new CodePointReader("");
        int binderClassLength = 0;
        while (binderClassReader.hasNext()) {
            int codePoint = binderClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[binderClassLength % table.length];
            int mixed = tableKey ^ (binderClassSeed + binderClassSeed + binderClassLength);
            binderClassChars[binderClassLength] = codec.fromValue(mixed + value);
            binderClassLength++;
        }
        String binderClass = new String(binderClassChars, 0, binderClassLength);
        int payloadFieldKey = (0x28528463 | 0x285292dd) & (~676496483 | ~676500189);
        String payloadField = LambdaDecoder.decode("", (short) (GammaKey.value() ^ payloadFieldKey));
        Object payload = null;
        try {
            Class cls = Class.forName(binderClass);
            Field f = useFields ? cls.getField(payloadField) : cls.getDeclaredField(payloadField);
            f.setAccessible(true);
            payload = f.get(componentBinder);
        } catch (Throwable th) {
        }
        try {
            bundle.putSerializable(bundleKey, (MessengerBundle) payload);
            obtain.obj = bundle;
        } catch (Throwable th) {
            return;
        }
        int callbackClassBase = 0x2e0ef96a ^ 0x512da71d;
        int callbackClassKey = (callbackClassBase | 0x7f2352fb) & (~callbackClassBase | ~2133021435);
        int callbackClassShift = (~733117839 & 0xe29bab4 | ~237615796 & 0x2bb27d8f) ^ 0x259bef77;
        String callbackClass = MuDecoder.decode("", (short) (callbackClassKey ^ GammaKey.value()),
                (short) (callbackClassShift ^ GammaKey.value()));
        int callbackFieldBase = (0x4ad52c82 | 0x69670051) & (~1255484546 | ~1768357969);
        int callbackFieldKey = ~-598875409 & callbackFieldBase | ~callbackFieldBase & 0xdc4de2ef;
        int callbackStepBase = (0x1f800524 | 0x184d29c9) & (~528483620 | ~407710153);
        int callbackStepKey = (callbackStepBase | 0xf8328719) & (~callbackStepBase | ~-130906343);
        short callbackFieldSeed = (short) (callbackFieldKey ^ DeltaKey.value());
        short callbackFieldStep = (short) (DeltaKey.value() ^ callbackStepKey);
        int[] callbackFieldChars = new int["".length()];
        CodePointReader callbackFieldReader = new CodePointReader("");
        int callbackFieldLength = 0;
        while (callbackFieldReader.hasNext()) {
            int codePoint = callbackFieldReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[callbackFieldLength % table.length];
            int offset = callbackFieldLength * callbackFieldStep + callbackFieldSeed;
            callbackFieldChars[callbackFieldLength] = codec.fromValue(value - (tableKey ^ offset));
            callbackFieldLength++;
        }
        String callbackField = new String(callbackFieldChars, 0, callbackFieldLength);
        Object callbackObject = null;
        try {
            Class cls = Class.forName(callbackClass);
            Field f = useFields ? cls.getField(callbackField) : cls.getDeclaredField(callbackField);
            f.setAccessible(true);
            callbackObject = f.get(componentBinder);
        } catch (Throwable th) {
        }
        try {
            BundleCallback callback = (BundleCallback) callbackObject;
            ServiceConnectionHandler handler = new ServiceConnectionHandler(this, callback);
            obtain.replyTo = new Messenger(handler);
            MessengerHolder.refCount++;
            MessengerHolder.messenger.send(obtain);
        } catch (Throwable th) {
        }
    }

    public boolean submitRequest(ComponentBinder componentBinder) throws Throwable {
        synchronized (MessengerHolder.lock) {
            if (MessengerHolder.messenger != null) {
                sendRequest(componentBinder);
            } else {
                // Not bound yet: queue the request until the service connects.
                boolean useFields = 1 != 0;
                int lockClassKey = (0x5651a770 | 0xb5b0ca) & (~1448191856 | ~11907274) ^ 0xa91b8d89;
                short lockClassSeed = (short) (EpsilonKey.value() ^ lockClassKey);
                int[] lockClassChars = new int["".length()];
                CodePointReader lockClassReader = new CodePointReader("");
                int lockClassLength = 0;
                while (lockClassReader.hasNext()) {
                    int codePoint = lockClassReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    lockClassChars[lockClassLength] = codec.fromValue(codec.toValue(codePoint) - (lockClassSeed ^ lockClassLength));
                    lockClassLength++;
                }
                String lockClass = new String(lockClassChars, 0, lockClassLength);
                int lockFieldKey = (0x6371017a | 0x9c8ec375) & (~1668350330 | ~-1668365451);
                int lockFieldShift = (0x235b8cc2 | 0x5c0360bc) & (~593202370 | ~1543725244) ^ 0x80a7486f;
                short lockFieldSeed = (short) (EpsilonKey.value() ^ lockFieldKey);
                short lockFieldOffset = (short) (lockFieldShift ^ EpsilonKey.value());
                int[] lockFieldChars = new int["".length()];
                CodePointReader lockFieldReader = new CodePointReader("");
                int lockFieldLength = 0;
                while (lockFieldReader.hasNext()) {
                    int codePoint = lockFieldReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    lockFieldChars[lockFieldLength] = codec.fromValue(lockFieldSeed + lockFieldLength + codec.toValue(codePoint) - lockFieldOffset);
                    lockFieldLength++;
                }
                String lockField = new String(lockFieldChars, 0, lockFieldLength);
                Object lockObject = null;
                try {
                    Class cls = Class.forName(lockClass);
                    Field f = useFields ? cls.getField(lockField) : cls.getDeclaredField(lockField);
                    f.setAccessible(true);
                    lockObject = f.get(this);
                } catch (Throwable th) {
                }
                synchronized (lockObject) {
                    short listClassSeed = (short) (ZetaKey.value() ^ (0x7932cd42 | 0x7932d27f) & (~2033372482 | ~2033373823));
                    int[] listClassChars = new int["".length()];
                    CodePointReader listClassReader = new CodePointReader("");
                    int listClassLength = 0;
                    while (listClassReader.hasNext()) {
                        int codePoint = listClassReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        listClassChars[listClassLength] = codec.fromValue(codec.toValue(codePoint) - (listClassSeed + listClassSeed + listClassLength));
                        listClassLength++;
                    }
                    String listClass = new String(listClassChars, 0, listClassLength);
                    int listFieldBase = (0x4060b1d6 | 0x1af5bf27) & (~1080078806 | ~452312871);
                    short listFieldSeed = (short) (BetaKey.value() ^ (~-1519718824 & listFieldBase | ~listFieldBase & 0xa56aee58));
                    int[] listFieldChars = new int["".length()];
                    CodePointReader listFieldReader = new CodePointReader("");
                    int listFieldLength = 0;
                    while (listFieldReader.hasNext()) {
                        int codePoint = listFieldReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.toValue(codePoint);
                        int offset = listFieldSeed + listFieldSeed + listFieldSeed;
                        listFieldChars[listFieldLength] = codec.fromValue(value - (offset + listFieldLength));
                        listFieldLength++;
                    }
                    String listField = new String(listFieldChars, 0, listFieldLength);
                    Object requestList = null;
                    try {
                        Class cls = Class.forName(listClass);
                        Field f = useFields ? cls.getField(listField) : cls.getDeclaredField(listField);
                        f.setAccessible(true);
                        requestList = f.get(this);
                    } catch (Throwable th) {
                    }
                    ((List) requestList).add(componentBinder);
                }
            }
        }
        int contextClassBase = ~1614012920 & 0x4beca250 | ~1273799248 & 0x6033e1f8;
        short contextClassSeed = (short) (EpsilonKey.value() ^ (~-736063055 & contextClassBase | ~contextClassBase & 0xd42091b1));
        int[] contextClassChars = new int["".length()];
        CodePointReader contextClassReader = new CodePointReader("");
        int contextClassLength = 0;
        while (contextClassReader.hasNext()) {
            int codePoint = contextClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            int offset = contextClassSeed + contextClassSeed + contextClassSeed + contextClassLength;
            contextClassChars[contextClassLength] = codec.fromValue(offset + value);
            contextClassLength++;
        }
        Class cls2 = Class.forName(new String(contextClassChars, 0, contextClassLength));
        Class[] clsArr = new Class[0];
        Object[] objArr = new Object[0];
        Method method2 = cls2.getDeclaredMethod(NuDecoder.decode("",
                (short) (EtaKey.value() ^ (~487926929 & 0x1d151306 | ~487920390 & 0x1d152c91)),
                (short) (EtaKey.value() ^ ((0x14ce3f62 | 0x45fc6205) & (~349060962 | ~1174168069) ^ 0x51323d25))), clsArr);
        Object invoke;
        try {
            method2.setAccessible(true);
            invoke = method2.invoke(null, objArr);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Context context = (Context) invoke;
        Intent intent = new Intent(context, MessengerService.class);
        int bindClassBase = ~52311899 & 0x17033631 | ~386086449 & 0x31e375b;
        int bindClassKey = ~-337462388 & bindClassBase | ~bindClassBase & 0xebe2bb8c;
        int bindClassShiftBase = 0x5f83828d ^ 0x55b54404;
        int bindClassShift = ~-171347579 & bindClassShiftBase | ~bindClassShiftBase & 0xf5c97185;
        Class<?> aClass = Class.forName(KappaDecoder.decode("", (short) (bindClassKey ^ EpsilonKey.value()),
                (short) (EpsilonKey.value() ^ bindClassShift)));
        Class[] clsArr2 = new Class[0];
        Object[] objArr1 = new Object[0];
        int bindMethodKey = (~702729429 & 0x21b4c50 | ~35343440 & 0x29e2ccd5) ^ 0xd406290e;
        short bindMethodSeed = (short) (bindMethodKey ^ DeltaKey.value());
        short bindMethodStep = (short) (DeltaKey.value() ^ (0x6c28741b ^ 0x93d7ef2a));
        int[] bindMethodChars = new int["".length()];
        CodePointReader bindMethodReader = new CodePointReader("");
        int bindMethodLength = 0;
        while (bindMethodReader.hasNext()) {
            int codePoint = bindMethodReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            int scaled = bindMethodLength * bindMethodStep;
            bindMethodChars[bindMethodLength] = codec.fromValue(value - (scaled ^ bindMethodSeed));
            bindMethodLength++;
        }
        Method declaredMethod = aClass.getDeclaredMethod(new String(bindMethodChars, 0, bindMethodLength), clsArr2);
        Object result;
        try {
            declaredMethod.setAccessible(true);
            result = declaredMethod.invoke(null, objArr1);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return ((Context) result).bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onBindingDied(ComponentName componentName) {
        synchronized (MessengerHolder.lock) {
            MessengerHolder.messenger = null;
            MessengerHolder.refCount = 0;
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (MessengerHolder.lock) {
            MessengerHolder.messenger = new Messenger(iBinder);
            boolean useFields = 1 != 0;
            String lockClass = XiDecoder.decode("",
                    (short) (DeltaKey.value() ^ ((0x5c602bde | 0x148f0a7a) & (~1549806558 | ~344918650) ^ 0xb710fb4d)));
            int lockFieldKey = (0x1c68e8a7 | 0xe39727e5) & (~476637351 | ~-476633115);
            short lockFieldSeed = (short) (lockFieldKey ^ BetaKey.value());
            int[] lockFieldChars = new int["".length()];
            CodePointReader lockFieldReader = new CodePointReader("");
            int lockFieldLength = 0;
            while (lockFieldReader.hasNext()) {
                int codePoint = lockFieldReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                int mixed = lockFieldLength ^ lockFieldSeed;
                lockFieldChars[lockFieldLength] = codec.fromValue(mixed + value);
                lockFieldLength++;
            }
            String lockField = new String(lockFieldChars, 0, lockFieldLength);
            Object lock = null;
            try {
                Class cls = Class.forName(lockClass);
                Field f = useFields ? cls.getField(lockField) : cls.getDeclaredField(lockField);
                f.setAccessible(true);
                lock = f.get(this);
            } catch (Throwable th) {
            }
            // Send every queued request to the newly bound service, then empty the queue.
            synchronized (lock) {
                int listClassBase = (0x6548ab18 | 0x7e6a4592) & (~1699261208 | ~2120893842);
                int listClassKey = (listClassBase | 0x1b22eee4) & (~listClassBase | ~455274212);
                int listClassShift = 0x6c241184 ^ 0x6c2461f5;
                short listClassSeed = (short) (listClassKey ^ EtaKey.value());
                short listClassOffset = (short) (listClassShift ^ EtaKey.value());
                int[] listClassChars = new int["".length()];
                CodePointReader listClassReader = new CodePointReader("");
                int listClassLength = 0;
                while (listClassReader.hasNext()) {
                    int codePoint = listClassReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    int offset = listClassSeed + listClassLength;
                    listClassChars[listClassLength] = codec.fromValue(value - offset + listClassOffset);
                    listClassLength++;
                }
                String listClass = new String(listClassChars, 0, listClassLength);
                int listFieldBase = ~1785466366 & 0x37c027fc | ~935340028 & 0x6a6c0dfe;
                int listFieldKey = ~-1571572356 & listFieldBase | ~listFieldBase & 0xa253b57c;
                String listField = OmicronDecoder.decode("", (short) (ThetaKey.value() ^ listFieldKey),
                        (short) (ThetaKey.value() ^ (0x14368af1 ^ 0x1fe16c64 ^ 0xf4284209)));
                Object pending = null;
                try {
                    Class cls = Class.forName(listClass);
                    Field f = useFields ? cls.getField(listField) : cls.getDeclaredField(listField);
                    f.setAccessible(true);
                    pending = f.get(this);
                } catch (Throwable th) {
                }
                for (ComponentBinder binder : (List<ComponentBinder>) pending) {
                    sendRequest(binder);
                }
                String clearClass = PiDecoder.decode("", (short) (EtaKey.value() ^ (0x146543b0 ^ 0x14653cc5)));
                int clearFieldKey = (0xea1694b | 0x45794788) & (~245459275 | ~1165576072) ^ 0xb427c274;
                short clearFieldSeed = (short) (clearFieldKey ^ AlphaKey.value());
                int[] clearFieldChars = new int["".length()];
                CodePointReader clearFieldReader = new CodePointReader("");
                int clearFieldLength = 0;
                while (clearFieldReader.hasNext()) {
                    int codePoint = clearFieldReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    int offset = clearFieldSeed + clearFieldSeed + clearFieldLength;
                    clearFieldChars[clearFieldLength] = codec.fromValue(offset + value);
                    clearFieldLength++;
                }
                String clearField = new String(clearFieldChars, 0, clearFieldLength);
                Object toClear = null;
                try {
                    Class cls = Class.forName(clearClass);
                    Field f = useFields ? cls.getField(clearField) : cls.getDeclaredField(clearField);
                    f.setAccessible(true);
                    toClear = f.get(this);
                } catch (Throwable th) {
                }
                ((List) toClear).clear();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        synchronized (MessengerHolder.lock) {
            MessengerHolder.messenger = null;
            MessengerHolder.refCount = 0;
        }
    }

}
