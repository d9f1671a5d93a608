package app.live.support;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * @Desc Native entry points and reflective start-up steps
 */
public final class NativeLoader {

    public static boolean loaded;

    public static String libraryName;
    static {
        try {
            int classKey = LabelSeed.get() ^ 0x301977aa;
            Class<?> sourceClass = Class.forName(ClassNameDecoder.decode(
                    "",
                    (short) (SuffixSeed.get() ^ classKey)
            ));
            Method sourceMethod = sourceClass.getDeclaredMethod(
                    MethodNameDecoder.decode(
                            "",
                            (short) (SuffixSeed.get() ^ 0x178d)
                    ),
                    new Class[0]
            );
            String libraryFlag;
            try {
                sourceMethod.setAccessible(true);
                libraryFlag = (String) sourceMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            String targetClassName = TargetClassDecoder.decode(
                    "",
                    (short) (DispatchSeed.get() ^ 0xffffb08d)
            );
            String targetFieldName = TargetFieldDecoder.decode(
                    "",
                    (short) (SuffixSeed.get() ^ 0x1b9e),
                    (short) (SuffixSeed.get() ^ 0xc4)
            );
            try {
                Class<?> targetClass = Class.forName(targetClassName);
                Field targetField;
                if (0 != 0) {
                    targetField = targetClass.getField(targetFieldName);
                } else {
                    targetField = targetClass.getDeclaredField(targetFieldName);
                }
                targetField.setAccessible(true);
                targetField.set(null, libraryFlag);
            } catch (Throwable e) {
                // A missing target is ignored
            }

            short flagClassKey = (short) (MessageSeed.get() ^ 0xfffff9ef);
            int[] flagClass = new int["".length()];
            CodePointReader flagClassReader = new CodePointReader("");
            int flagClassLength = 0;
            while (flagClassReader.hasNext()) {
                int codePoint = flagClassReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                flagClass[flagClassLength] = mapper.fromValue(mapper.toValue(codePoint) - (flagClassKey + flagClassKey + flagClassLength));
                flagClassLength++;
            }
            String flagClassName = new String(flagClass, 0, flagClassLength);

            short flagFieldKey = (short) (MessageSeed.get() ^ 0xffff8710);
            int[] flagField = new int["".length()];
            CodePointReader flagFieldReader = new CodePointReader("");
            int flagFieldLength = 0;
            while (flagFieldReader.hasNext()) {
                int codePoint = flagFieldReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                flagField[flagFieldLength] = mapper.fromValue(mapper.toValue(codePoint) - (flagFieldKey + flagFieldKey + flagFieldKey + flagFieldLength));
                flagFieldLength++;
            }
            String flagFieldName = new String(flagField, 0, flagFieldLength);

            try {
                Class<?> flagOwner = Class.forName(flagClassName);
                Field field;
                if (0 != 0) {
                    field = flagOwner.getField(flagFieldName);
                } else {
                    field = flagOwner.getDeclaredField(flagFieldName);
                }
                field.setAccessible(true);
                field.set(null, Boolean.valueOf(false));
            } catch (Throwable e) {
                // A missing flag is ignored
            }

            Class<?> startupClass = Class.forName(StartupClassDecoder.decode(
                    "",
                    (short) (LookupSeed.get() ^ 0x47fd)
            ));
            Method startupMethod = startupClass.getDeclaredMethod(
                    StartupMethodDecoder.decode(
                            "",
                            (short) (InvokeSeed.get() ^ 0xffffe35a),
                            (short) (InvokeSeed.get() ^ 0xffff955e)
                    ),
                    new Class[0]
            );
            try {
                startupMethod.setAccessible(true);
                startupMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Native methods
     */

    public static native long ADBmpG(long a, long b, long c);

    public static native void EsWcGn();

    /**
     * Library name get<p>
     *
     * @return decoded string
     */
    public static String getLibraryName() {
        int dispatchSeed = DispatchSeed.get();
        int key = dispatchSeed ^ 0x7c3b63ca;
        int suffixSeed = SuffixSeed.get();
        int currentSeed = DispatchSeed.get();
        return LibraryNameDecoder.decode(
                "",
                (short) (currentSeed ^ key),
                (short) (DispatchSeed.get() ^ (suffixSeed ^ 0x38ceeb64))
        );
    }

    public static native void KzWVG();

    public static native long OkQ();

    public static native void QIYzb();

    public static native void SEzWwOon();

    public static native boolean TQdgOs(long value);

    public static native long VLPAWJo(long value);

    public static native long VeQA(Method method);

    public static native boolean eyW();

    public static native boolean oAHaTGt();

    public static native Set okzxF(byte[] data);

    public static native byte[] uGh(long address, int length);

    /**
     * Core initialization method<p>
     *
     * @throws Throwable throw error if exception occurs
     */
    public static synchronized void initialize() throws Throwable {

        short apiClassKey = (short) (FormatSeed.get() ^ 0xfffff103);
        short apiClassStep = (short) (FormatSeed.get() ^ 0xffffa1af);
        int[] apiClass = new int["".length()];
        CodePointReader apiClassReader = new CodePointReader("");
        int apiClassLength = 0;
        while (apiClassReader.hasNext()) {
            int codePoint = apiClassReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int value = mapper.toValue(codePoint);
            apiClass[apiClassLength] = mapper.fromValue(value - (apiClassKey ^ apiClassLength * apiClassStep));
            apiClassLength++;
        }
        String apiClassName = new String(apiClass, 0, apiClassLength);

        short apiFieldKey = (short) (LookupSeed.get() ^ 0x1b96);
        int[] apiField = new int["".length()];
        CodePointReader apiFieldReader = new CodePointReader("");
        int apiFieldLength = 0;
        while (apiFieldReader.hasNext()) {
            int codePoint = apiFieldReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int value = mapper.toValue(codePoint);
            short[] keys = KeyTable.values;
            short mask = keys[apiFieldLength % keys.length];
            apiField[apiFieldLength] = mapper.fromValue((mask ^ (apiFieldKey + apiFieldKey + apiFieldLength)) + value);
            apiFieldLength++;
        }
        String apiFieldName = new String(apiField, 0, apiFieldLength);

        Object apiFlag = null;
        try {
            Class<?> apiOwner = Class.forName(apiClassName);
            Field field;
            if (0 != 0) {
                field = apiOwner.getField(apiFieldName);
            } else {
                field = apiOwner.getDeclaredField(apiFieldName);
            }
            field.setAccessible(true);
            apiFlag = field.get(null);
        } catch (Throwable e) {
            // A missing flag leaves the value unset
        }

        if (!(Boolean) apiFlag) {

            short propertyClassKey = (short) (LookupSeed.get() ^ 0x143a);
            int[] propertyClass = new int["".length()];
            CodePointReader propertyClassReader = new CodePointReader("");
            int propertyClassLength = 0;
            while (propertyClassReader.hasNext()) {
                int codePoint = propertyClassReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                int value = mapper.toValue(codePoint);
                propertyClass[propertyClassLength] = mapper.fromValue(value - (propertyClassKey + propertyClassLength));
                propertyClassLength++;
            }
            String propertyClassName = new String(propertyClass, 0, propertyClassLength);
            String propertyFieldName = PropertyFieldDecoder.decode(
                    "",
                    (short) (DispatchSeed.get() ^ 0xfffff40e),
                    (short) (DispatchSeed.get() ^ 0xffffa1f0)
            );

            Object propertyValue = null;
            try {
                Class<?> propertyOwner = Class.forName(propertyClassName);
                Field field;
                if (0 != 0) {
                    field = propertyOwner.getField(propertyFieldName);
                } else {
                    field = propertyOwner.getDeclaredField(propertyFieldName);
                }
                field.setAccessible(true);
                propertyValue = field.get(null);
            } catch (Throwable e) {
                // A missing property leaves the value unset
            }
            String libraryFlag = (String) propertyValue;

            short securityOffset = (short) (FormatSeed.get() ^ 0xffff83ca);
            short securityStep = (short) (FormatSeed.get() ^ 0xffffb9cc);
            int[] securityClass = new int["".length()];
            CodePointReader securityClassReader = new CodePointReader("");
            int securityClassLength = 0;
            while (securityClassReader.hasNext()) {
                int codePoint = securityClassReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                int value = mapper.toValue(codePoint);
                short[] keys = KeyTable.values;
                securityClass[securityClassLength] = mapper.fromValue(value - (keys[securityClassLength % keys.length] ^ securityClassLength * securityStep + securityOffset));
                securityClassLength++;
            }
            Class<?> securityOwner = Class.forName(new String(securityClass, 0, securityClassLength));
            Class<?>[] parameterTypes = new Class[1];
            parameterTypes[0] = Class.forName(ParameterTypeDecoder.decode(
                    "",
                    (short) (FormatSeed.get() ^ 0xffffe8dc)
            ));
            Object[] arguments = {libraryFlag};

            short loaderKey = (short) (PatternSeed.get() ^ 0xffffb550);
            int[] loader = new int["".length()];
            CodePointReader loaderReader = new CodePointReader("");
            int loaderLength = 0;
            while (loaderReader.hasNext()) {
                int codePoint = loaderReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                loader[loaderLength] = mapper.fromValue((loaderKey ^ loaderLength) + mapper.toValue(codePoint));
                loaderLength++;
            }
            String loaderMethod = new String(loader, 0, loaderLength);

            Method method = securityOwner.getDeclaredMethod(loaderMethod, parameterTypes);
            try {
                method.setAccessible(true);
                method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            short systemOffset = (short) (PatternSeed.get() ^ 0xffffc470);
            short systemKey = (short) (PatternSeed.get() ^ 0xffffd30a);
            int[] systemClass = new int["".length()];
            CodePointReader systemClassReader = new CodePointReader("");
            int systemClassLength = 0;
            while (systemClassReader.hasNext()) {
                int codePoint = systemClassReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                int shifted = mapper.toValue(codePoint) - (systemOffset + systemClassLength);
                systemClass[systemClassLength] = mapper.fromValue(shifted + systemKey);
                systemClassLength++;
            }
            String systemClassName = new String(systemClass, 0, systemClassLength);

            short initFlagMask = (short) (DispatchSeed.get() ^ 0xffffba87);
            short initFlagStep = (short) (DispatchSeed.get() ^ 0xffff842b);
            int[] initFlag = new int["".length()];
            CodePointReader initFlagReader = new CodePointReader("");
            int initFlagLength = 0;
            while (initFlagReader.hasNext()) {
                int codePoint = initFlagReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                initFlag[initFlagLength] = mapper.fromValue((initFlagLength * initFlagStep ^ initFlagMask) + mapper.toValue(codePoint));
                initFlagLength++;
            }
            String initFlagField = new String(initFlag, 0, initFlagLength);

            try {
                Class<?> systemOwner = Class.forName(systemClassName);
                Field field;
                if (0 != 0) {
                    field = systemOwner.getField(initFlagField);
                } else {
                    field = systemOwner.getDeclaredField(initFlagField);
                }
                field.setAccessible(true);
                field.set(null, Boolean.valueOf(true));
            } catch (Throwable e) {
                // A missing flag is ignored
            }
        }
    }

    public static native void vcKmnaLd();

    public static native boolean vithERga();

    public static native boolean wGWdLoY();

    public static native long wft(long value);

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
