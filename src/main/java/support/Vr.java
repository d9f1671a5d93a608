package support;

public class Vr {
}
