/*
 * Message payload with one flag that marks whether the room is a director room. The flag can be
 * set through the constructor or the setter. The no-argument constructor leaves it false.
 */
package com.selmetix.midavex.live.domain.api.data;

import com.selmetix.midavex.network.IData;

public class StudioMessage implements IData {
    /**导播房间*/
    private boolean innerStudioRoom;

    public boolean isInnerStudioRoom() {
        return innerStudioRoom;
    }

    public void setInnerStudioRoom(boolean innerStudioRoom) {
        this.innerStudioRoom = innerStudioRoom;
    }

    public StudioMessage(){

    }
    public StudioMessage(boolean innerStudioRoom){
        this.innerStudioRoom = innerStudioRoom;
    }
}
