package firebase.installations;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

/**
  * 랜덤 ID 를 생성하는 클래스
 */

public final class FidGenerator {

  public final static byte typeMask = Byte.parseByte("", 2);
  public final static byte typeFlag = Byte.parseByte("", 2);

  /**
   랜덤 UUID 를 17바이트 버퍼에 담고 첫 바이트를 마지막 바이트로 복사한 뒤 첫 바이트의 비트를 바꿈.
   URL-safe, 패딩/줄바꿈 없는 Base64 로 인코딩한 결과의 앞 22자를 반환함.
   **/

  @NonNull
  public static String generateFid() {
    UUID uuid = UUID.randomUUID();

    ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
    buffer.putLong(uuid.getMostSignificantBits());
    buffer.putLong(uuid.getLeastSignificantBits());
    byte[] array = buffer.array();
    array[16] = array[0];

    array[0] = (byte) (typeMask | (array[0] & typeFlag));

    String allegedFid =
        new String(Base64.encode(array, 11), Charset.defaultCharset()).substring(0, 22);
    return allegedFid;
  }
}
