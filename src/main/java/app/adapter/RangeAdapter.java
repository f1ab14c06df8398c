/*
 * Maps positions to the integers start..end inclusive, and a() is end-start+1: start 3 and end 5
 * give positions 0..2 returning 3, 4 and 5, while any other position returns 0.
 */
package app.adapter;

public class RangeAdapter implements g8.a_2 {
    public int start;
    public int end;

    public RangeAdapter(int start,int end){
        this.start=start;
        this.end=end;
    }

    @Override
    public Object getItem(int position) {
        if (position>=0 && position < a()){
            return start+position;
        }
        return 0;
    }

    @Override
    public int a() {
        return end-start+1;
    }
}
