package firebase.installations;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.media.util.AppLogger;
import installationdata.InstallationEntry;

/**
 * 토큰 데이터 만료여부 확인하는 클래스임.
 * */

public final class TokenExpiryChecker {

  public final AppLogger store;

  public TokenExpiryChecker(AppLogger app) {
    this.store = app;
  }

  /** 1시간 (초 단위) **/
  public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);

  public static final Pattern allowedMetadataRegex = Pattern.compile("");

  public static TokenExpiryChecker sharedInstance;

  /**
   * 토큰이 비어 있거나 만료 시각이 현재 + 1시간 이전이면 true
   * **/
  public boolean isExpired(@NonNull InstallationEntry toRegister) {
    if (TextUtils.isEmpty(toRegister.token)) {
      return true;
    }
    long tokenExpiryTimeStampMillis = toRegister.createdAtSeconds + toRegister.expiresInSeconds;
    long currentTimeStampMillis = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    /** true 만료기간이 지났다..
     * false 유지 상태임 **/
    return tokenExpiryTimeStampMillis < currentTimeStampMillis + ONE_HOUR_SECONDS;
  }
}
