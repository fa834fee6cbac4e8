// Stand-in for the Duoku ad SDK's entity: the kind, seat and direction of an ad.
package com.duoku.alone.ssp.entity;

public class ViewEntity {
    private int type;
    private int seatId;
    private int direction;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setSeatId(int seatId) {
        this.seatId = seatId;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
