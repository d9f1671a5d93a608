package support;

public class ZD {
}
