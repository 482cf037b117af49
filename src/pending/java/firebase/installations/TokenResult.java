package firebase.installations;

import androidx.annotation.NonNull;

/**
 * 토큰 데이터 정의
 */

public abstract class TokenResult {
  /**
   * @return 토큰 문자열
   */
  @NonNull
  public abstract String getToken();

  /**
   * @return Token 만료 시간
   */
  @NonNull
  public abstract long getTokenExpirationTimestamp();

  /**
   * @return 토큰 만들어진 시간
   */
  @NonNull
  public abstract long getTokenCreationTimestamp();
}
