package top.com.lorvotra.free;

public final class R {
}
