// Stand-in for the Play Billing library's product details query result: the response code and debug
// message and the details (ProductInfo). The products the store sent nothing for are passed in too,
// but nothing here reads them.
package holders;

import java.util.List;

public final class ResultHolder {
    public final int code;
    public final String message;
    public final List items;

    // The callers pass 1 as kind; nothing reads it.
    public ResultHolder(int code, String message, List items, List unfetched, int kind) {
        this.code = code;
        this.message = message;
        this.items = items;
    }
}
