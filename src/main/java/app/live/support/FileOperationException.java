package app.live.support;

import android.text.Html;

import com.cyterex.barclayslive.sdk.util.IOUtils;

import java.io.File;
import java.util.Locale;
import support.ParseStrings;

public final class FileOperationException extends Exception {
    public final String category;
    public final String detail;
    public final String description;
    public final File file;
    public final String byteDump;

    public FileOperationException(String message, String category, String detail, String description, File f, Throwable th) {
        super(message, th);
        this.category = category;
        this.detail = detail;
        this.description = description;
        this.file = f;
        byte[] readFileBytes = (byte[]) IOUtils.invokeStatic(408757, f, 10);
        StringBuilder stringBuilder = new StringBuilder();
        int length = readFileBytes.length;
        int i = 0;
        while (i < length) {
            byte b = readFileBytes[i];
            if (stringBuilder.length() > 0) {
                stringBuilder.append(':');
            }
            StringBuilder stringBuilder2 = stringBuilder;
            stringBuilder2.append(String.format(ElementStrings.decodeString("", (short) (KeyProviderB2.value() ^ 4472)), new Object[]{Byte.valueOf(b)}));
            i++;
            stringBuilder = stringBuilder2;
        }
        this.byteDump = stringBuilder.toString();
    }
    private Object getMessage(int i, Object... objArr){

        switch (i % (0X83C49A4C ^ KeyProvider.value())){
            case 1999:
                Locale locale = Locale.US;
                Object[] objArr2 = new Object[8];
                objArr2[0] = super.getMessage();
                objArr2[1] = this.category;
                objArr2[2] = this.detail;
                Object fallback = TextCodec.decode("", (short) (Counter.value() ^ 0xfffff077), (short) (Counter.value() ^ 0xffffae42));
                objArr2[3] = this.description != null ? Html.escapeHtml(this.description) : fallback;
                objArr2[4] = this.file != null ? this.file.getAbsolutePath() : fallback;
                objArr2[5] = this.file != null ? Long.valueOf(this.file.length()) : fallback;
                objArr2[6] = this.file != null ? Long.valueOf(this.file.lastModified()) : fallback;
                objArr2[7] = this.byteDump;
                return String.format(locale, ParseStrings.decodeString("", (short) (KeyProviderB2.value() ^ 0x19cd)), objArr2);
        }

        return null;
    }

    public Object dispatch(int i , Object... objects){
    return getMessage(i, objects);
    }

    @Override
    public String getMessage() {
        return (String) getMessage(338615);
    }

}
