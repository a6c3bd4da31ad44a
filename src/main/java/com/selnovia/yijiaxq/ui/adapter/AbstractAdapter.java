/*
 * Base class for list adapters that turn a list of beans into rows. It holds the backing list, a
 * layout inflater, the image loader display options and an optional handler, and leaves getView to
 * subclasses. Each subclass inflates its row layout once, wraps it in a ViewHolder stored as the
 * view's tag, and reuses that holder when the row is recycled. Every constructor rebuilds a static
 * map from row position to a selected flag and sets every flag to false. Two helpers create Fresco
 * drawee views and size views that sit inside a LinearLayout.
 */
package com.selnovia.yijiaxq.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.fresco.sample.configs.ConfigConstants;
import com.facebook.fresco.sample.instrumentation.InstrumentedDraweeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AbstractAdapter extends BaseAdapter {

    protected Context context;
    /**
     * Backing list read by getCount and getItem. The constructors and setList store the caller's
     * reference, so the caller's later changes to that list show up once notifyDataSetChanged
     * runs.
     */
    protected List<? extends Object> objects = new ArrayList<Object>();
    public List<Bitmap> bitMaps = new ArrayList<Bitmap>();
    protected LayoutInflater inflater;
    /**
     * Shared by subclasses that load images through ImageLoader.displayImage. The same drawable is
     * used while loading, for an empty address and on failure, and images are cached on disk but
     * not in memory.
     */
    protected DisplayImageOptions options;
    /**
     * Set only by the three-argument constructor; with the two-argument constructor it stays null.
     */
    protected android.os.Handler handler;

    @SuppressLint("UseSparseArrays")
    public AbstractAdapter(Context context,List<? extends Object> objects){
        this.context = context;
        this.objects = objects;
        this.inflater = LayoutInflater.from(context);
        options = new DisplayImageOptions.Builder()//图片地址异常时显示的图标
                .showImageOnLoading(R.drawable.net)//加载中显示的图标
                .showImageForEmptyUri(R.drawable.net)
                .showImageOnFail(R.drawable.net)//加载失败显示的图标
                .cacheInMemory(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)//按比例进行压缩
                .bitmapConfig(Bitmap.Config.RGB_565)//优化内存
                .cacheOnDisc(true).build();
        // The selection map is static, so constructing any adapter replaces the map that all
        // adapters share. It must be created before initData fills it.
        isSelected = new HashMap<Integer, Boolean>();
        initData();
    }

    @SuppressLint("UseSparseArrays")
    public AbstractAdapter(Context context,List<? extends Object> objects,android.os.Handler handler){
        this.context = context;
        this.objects = objects;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
        options = new DisplayImageOptions.Builder()//图片地址异常时显示的图标
                .showImageOnLoading(R.drawable.net)//加载中显示的图标
                .showImageForEmptyUri(R.drawable.net)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)//按比例进行压缩
                .bitmapConfig(Bitmap.Config.RGB_565)//优化内存
                .showImageOnFail(R.drawable.net)//加载失败显示的图标
                .cacheInMemory(false)
                .cacheOnDisc(true).build();
        isSelected = new HashMap<Integer, Boolean>();
        initData();
    }
    /**
     * Puts false under every index from 0 to size minus 1, so 3 items give {0=false, 1=false,
     * 2=false}. Only the constructors call it and setList does not, so after a longer list is set,
     * the new positions have no entry until a caller runs this again.
     */
    public	 void initData() {
        for(int i=0; i<objects.size(); i++) {
            getIsSelected().put(i, false);
        }
    }


    /**
     * Static, so every adapter instance reads the same map, keyed by row position.
     */
    public static  HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Replaces the shared map for all adapters until the next adapter constructor builds a new
     * one.
     */
    public static  void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        AbstractAdapter.isSelected = isSelected;
    }
    private static HashMap<Integer, Boolean> isSelected;
    public List<Bitmap> getBitMaps() {
        return bitMaps;
    }

    public void setBitMaps(List<Bitmap> bitMaps) {
        this.bitMaps = bitMaps;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    /**
     * Swaps the list reference and notifies, so the list view asks again for getCount and getView
     * with the new data.
     */
    public void setList(List<? extends Object> objects){
        this.objects = objects;
        notifyDataSetChanged();
    }
    @Override
    public Object getItem(int position) {
        // Subclasses cast this result to their own bean type, so the list must hold only that
        // type.
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Inner class that caches one row's widget lookups, so findViewById runs once per inflated row
     * instead of on every getView call.
     */
    public class ViewHolder{
        TextView textView1;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        TextView textView5;
        TextView textView6;
        TextView textView7;
        TextView textView8;
        TextView textView9;
        TextView textView10;
        TextView textView11;
        TextView textView12;
        TextView textView13;
        TextView textView14;
        TextView textView15;
        TextView textView16;
        ImageView imageView;
        ImageView imageView2;
        ImageView imageView3;
        RatingBar bar;
        CheckBox box;
        Button button1;
        Button button2;
        Button button3;
        Button button4;
        EditText editText;
        LinearLayout layout1;
        LinearLayout layout2;
        LinearLayout layout3;
        ImageButton imageButton;
        public ViewHolder(View v) {
            super();
            // v has to be assigned before getWidget runs, because every lookup searches inside it.
            this.v = v;
            getWidget();
        }
        View view1;
        View v;
        /**
         * Looks up textView1 to textView8, imageView1 to imageView3, button1, button2, layout_1,
         * editText1 and checkBox1 in the row. An id missing from the layout leaves its field null.
         * layout2 and layout3 are filled only through their setters.
         */
        void getWidget() {
            if(textView1==null) {
                textView1 = (TextView) v.findViewById(org.cj.R.id.textView1);
            }
            if(textView2==null) {
                textView2 = (TextView) v.findViewById(R.id.textView2);
            }
            if(textView3==null) {
                textView3 = (TextView) v.findViewById(R.id.textView3);
            }
            if(textView4==null) {
                textView4 = (TextView) v.findViewById(R.id.textView4);
            }
            if(textView5==null) {
                textView5 = (TextView) v.findViewById(R.id.textView5);
            }
            if(textView6==null) {
                textView6 = (TextView) v.findViewById(R.id.textView6);
            }
            if(textView7==null) {
                textView7 = (TextView) v.findViewById(R.id.textView7);
            }
            if(textView8==null) {
                textView8 = (TextView) v.findViewById(R.id.textView8);
            }
            if(imageView==null) {
                imageView = (ImageView) v.findViewById(R.id.imageView1);
            }
            if(imageView2==null) {
                imageView2 = (ImageView) v.findViewById(R.id.imageView2);
            }
            if(imageView3==null) {
                imageView3 = (ImageView) v.findViewById(R.id.imageView3);
            }
            if(button1==null) {
                button1 = (Button) v.findViewById(R.id.button1);
            }
            if(button2==null) {
                button2 = (Button) v.findViewById(R.id.button2);
            }
            if(layout1==null) {
                layout1 = (LinearLayout) v.findViewById(R.id.layout_1);
            }
            if(editText==null) {
                editText= (EditText) v.findViewById(R.id.editText1);
            }
            if(box==null) {
                box= (CheckBox) v.findViewById(R.id.checkBox1);
            }
        }

        public View getView1() {
            return view1;
        }


        /**
         * This getter and the ones for textView1 to textView9 and the three image views call
         * setVisibility without a null check, so the row layout must contain that widget. Each
         * call makes the widget visible again, which undoes a GONE left over from a recycled row.
         */
        public ImageButton getImageButton() {
            imageButton.setVisibility(View.VISIBLE);
            return imageButton;
        }
        public TextView getTextView1() {
            textView1.setVisibility(View.VISIBLE);
            return textView1;
        }

        public TextView getTextView2() {
            textView2.setVisibility(View.VISIBLE);
            return textView2;
        }

        public TextView getTextView3() {
            textView3.setVisibility(View.VISIBLE);
            return textView3;
        }

        public TextView getTextView4() {
            textView4.setVisibility(View.VISIBLE);
            return textView4;
        }

        public TextView getTextView5() {
            textView5.setVisibility(View.VISIBLE);
            return textView5;
        }

        public TextView getTextView6() {
            textView6.setVisibility(View.VISIBLE);
            return textView6;
        }

        public TextView getTextView7() {
            textView7.setVisibility(View.VISIBLE);
            return textView7;
        }

        public TextView getTextView8() {
            textView8.setVisibility(View.VISIBLE);
            return textView8;
        }

        public TextView getTextView9() {
            textView9.setVisibility(View.VISIBLE);
            return textView9;
        }

        public View getV() {
            return v;
        }

        /**
         * The textView10 to textView16 getters return the field as it is, without changing
         * visibility.
         */
        public TextView getTextView10() {
            return textView10;
        }

        public TextView getTextView11() {
            return textView11;
        }

        public TextView getTextView12() {
            return textView12;
        }

        public TextView getTextView13() {
            return textView13;
        }

        public TextView getTextView14() {
            return textView14;
        }

        public TextView getTextView15() {
            return textView15;
        }

        public TextView getTextView16() {
            return textView16;
        }

        public ImageView getImageView() {
            imageView.setVisibility(View.VISIBLE);
            return imageView;
        }

        public ImageView getImageView2() {
            imageView2.setVisibility(View.VISIBLE);
            return imageView2;
        }

        public ImageView getImageView3() {
            imageView3.setVisibility(View.VISIBLE);
            return imageView3;
        }

        /**
         * From here on the getters check for null first and return null when the widget was not
         * found or set.
         */
        public RatingBar getRatingBar() {
            if(bar!=null) {
            bar.setVisibility(View.VISIBLE);
            }
            return bar;
        }
        public CheckBox getCheckBox() {
            if(box!=null) {
                box.setVisibility(View.VISIBLE);
            }
            return box;
        }

        public Button getButton1() {
            if(button1!=null) {
                button1.setVisibility(View.VISIBLE);
            }
            return button1;
        }

        public Button getButton2() {
            if(button2!=null) {
                button2.setVisibility(View.VISIBLE);
            }
            return button2;
        }

        public Button getButton3() {
            if(button3!=null) {
                button3.setVisibility(View.VISIBLE);
            }
            return button3;
        }

        public Button getButton4() {
            if(button4!=null) {
                button4.setVisibility(View.VISIBLE);
            }
            return button4;
        }

        public EditText getEditText() {
            if(editText!=null) {
                editText.setVisibility(View.VISIBLE);
            }
            return editText;
        }

        public LinearLayout getLayout1() {
            if(layout1!=null) {
            layout1.setVisibility(View.VISIBLE);
            }
            return layout1;
        }

        public LinearLayout getLayout2() {
            if(layout2!=null) {
                layout2.setVisibility(View.VISIBLE);
            }
            return layout2;
        }

        public void setLayout2(LinearLayout layout2) {
            this.layout2 = layout2;
        }

        public LinearLayout getLayout3() {
            if(layout3!=null) {
                layout3.setVisibility(View.VISIBLE);
            }
            return layout3;
        }

        public void setLayout3(LinearLayout layout3) {
            this.layout3 = layout3;
        }
    }
    /**
     * 创建View
     * @return
     */
    protected InstrumentedDraweeView createView() {
        GenericDraweeHierarchy gdh = ConfigConstants.getGenericDraweeHierarchy(context);
        return new InstrumentedDraweeView(context, gdh);
    }

    /**
     * 修改控件的参数
     * @param view
     * @param width
     * @param height
     */
    protected static void updateViewLayoutParams(View view, int width, int height) {
        // The params are always LinearLayout.LayoutParams, which suits views whose parent is a
        // LinearLayout, as in ActiveGoodAdapter. Width and height are in pixels or the
        // MATCH_PARENT/WRAP_CONTENT constants.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        view.setLayoutParams(layoutParams);
    }

}
