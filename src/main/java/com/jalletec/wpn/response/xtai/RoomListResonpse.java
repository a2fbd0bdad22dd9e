/*
 * Response holding one list of RoomList rows; getRows and setRows read and replace the list whole,
 * and it stays null until set.
 */
package com.jalletec.wpn.response.xtai;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.xt_model.RoomList;

import java.util.List;

public class RoomListResonpse extends JsonResponseData {
    private List<RoomList> Rows;

    public List<RoomList> getRows() {
        return Rows;
    }

    public void setRows(List<RoomList> rows) {
        Rows = rows;
    }
}
