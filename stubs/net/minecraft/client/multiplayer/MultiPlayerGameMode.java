// Stand-in for the client's game mode: the menu button clicks it sends to the server, kept for the host to deliver.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

public class MultiPlayerGameMode {

    /** Each click sent: {container id, button id}. */
    public final List<int[]> sent = new ArrayList<>();

    public void m_105208_(int containerId, int buttonId) {
        sent.add(new int[] {containerId, buttonId});
    }
}
