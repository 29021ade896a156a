package graph.config;

import com.google.protobuf.Internal;

public enum Platform implements Internal.EnumLite {
    PLATFORM_UNKNOWN(0),
    PLATFORM_ANDROID(1),
    PLATFORM_IOS(2);

    public static final int PLATFORM_ANDROID_VALUE = 1;
    public static final int PLATFORM_IOS_VALUE = 2;
    public static final int PLATFORM_UNKNOWN_VALUE = 0;
    private static final Internal.EnumLiteMap<Platform> internalValueMap = new Internal.EnumLiteMap<Platform>() {
        @Override
        public Platform findValueByNumber(int number) {
            return Platform.forNumber(number);
        }
    };
    private final int value;

    @Override
    public final int getNumber() {
        return this.value;
    }

    Platform(int value) {
        this.value = value;
    }

    public static Platform forNumber(int number) {
        if (number == 0) {
            return PLATFORM_UNKNOWN;
        }
        if (number == 1) {
            return PLATFORM_ANDROID;
        }
        if (number != 2) {
            return null;
        }
        return PLATFORM_IOS;
    }

    public static Internal.EnumVerifier getVerifier() {
        return PlatformVerifier.INSTANCE;
    }

    public static final class PlatformVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new PlatformVerifier();

        @Override
        public boolean isInRange(int number) {
            return Platform.forNumber(number) != null;
        }
    }
}
