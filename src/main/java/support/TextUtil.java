package support;

public class TextUtil {
}
