package playback;

/**
 * 재생 상태들의 명시적 열거
 */
public enum PlaybackState {

    /**
     * Preparation stage before playback; the first state in declaration order.
     */
    PREPARING,

    /** 재생 중 */
    PLAYING,

    /** 일시정지 */
    PAUSING,

    /** 완료된 콘텐츠 */
    COMPLETED
}
