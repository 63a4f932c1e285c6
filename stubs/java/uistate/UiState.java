// Stand-in for the Cardinal SDK's challenge-screen state, read by ViewStyler.
package uistate;

import uiflag.UiFlag;

public interface UiState {
    int getSubState();

    UiFlag getFlag();

    boolean hasFlag(UiFlag flag);
}
