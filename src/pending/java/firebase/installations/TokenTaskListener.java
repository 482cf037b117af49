package firebase.installations;

import com.google.android.gms.tasks.TaskCompletionSource;

import installationdata.InstallationEntry;

/**
 * StateListener구현
 */
public final class TokenTaskListener implements StateListener {

  /** 결과를 전달받는 TaskCompletionSource */
  public final TaskCompletionSource<String> taskCompletionSource;

  // <editor-fold desc="Constructors">
  public TokenTaskListener(TaskCompletionSource<String> taskCompletionSource) {
    this.taskCompletionSource = taskCompletionSource;
  }

  // </editor-fold>

  @Override
  public boolean onEntry(InstallationEntry installationEntry) {
    // 상태가 3, 4, 5 가 아니면 데이터를 처리하지 않는 경우이므로 false 반환
    if (installationEntry.getStatus() != 3
        && installationEntry.getStatus() != 4
        && installationEntry.getStatus() != 5) {
      return false;
    }
    // taskCompletionSource에 결과 데이터 반환
    taskCompletionSource.trySetResult(installationEntry.id);
    return true;
  }

  @Override
  public boolean onError(Exception error) {
    return false;
  }
}
