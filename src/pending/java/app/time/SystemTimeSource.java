package app.time;

/**
 * Системное время устройства, источник - System.currentTimeMillis()
 */
public final class SystemTimeSource implements TimeSource {

    @Override
    public final long now() {
        return System.currentTimeMillis();
    }

}
