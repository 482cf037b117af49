package firebase.installations;

import installationdata.InstallationEntry;

/**
  * 상태 리스너 interface
  * InstallationEntry 데이터 처리 여부를 boolean 으로 반환함
 */

public interface StateListener {
  /** InstallationEntry 데이터를 처리
   * @return true 인 경우 데이터가 처리 되었음을 나타냄 false인 경우 처리되지않음 **/
  boolean onEntry(InstallationEntry installationEntry);

  boolean onError(Exception exception);
}
