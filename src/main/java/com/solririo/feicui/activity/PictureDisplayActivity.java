/*
 * Shows a swipeable, pinch-zoomable gallery of image URLs passed in the intent, opening at a given
 * index and keeping an "n/total" counter in step with the pager. The back image or the back key
 * closes it. initView reads the extras, builds the adapter from the list and then wires the
 * listeners.
 */
package com.solririo.feicui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solririo.feicui.R;
import com.solririo.feicui.view.HackyViewPager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.photoview.PhotoViewAttacher;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PictureDisplayActivity extends Activity {
    private HackyViewPager mViewPager;
    private ImageView img_back;
    private List<String>  imgurlList;
    private TextView  pictureDisplayText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fresco.initialize(this);
        setContentView(R.layout.activity_picture_display);
        initView();

    }

    private void initView() {
        Intent intent=getIntent();
        // Defaults to -1 when absent; ViewPager clamps a negative item to the first page.
        int position=intent.getIntExtra("position",-1);
        // If this extra is missing the list is null and the size() calls below throw.
        imgurlList=  intent.getStringArrayListExtra("enlargeImage");
        mViewPager = (HackyViewPager) findViewById(R.id.iv_photo);
        img_back = (ImageView) findViewById(R.id.img_back);
        // The adapter copies imgurlList in its field initializers, so the list must be assigned
        // before this line.
        mViewPager.setAdapter(new SamplePagerAdapter());
        mViewPager.setCurrentItem(position);
        pictureDisplayText = (TextView) findViewById(R.id.picture_display_text);
        // The counter is one-based: index 2 of a five-item list reads "3/5".
        pictureDisplayText.setText((position+1)+"/"+imgurlList.size());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Uses the index of the leftmost visible page, so a backward drag shows the
                // previous number as soon as it begins, while a forward drag changes it only when
                // the next page settles.
                pictureDisplayText.setText((position+1)+"/"+imgurlList.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureDisplayActivity.this.finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    class SamplePagerAdapter extends PagerAdapter {
        /**
         * Snapshot taken once when the adapter is built; later changes to imgurlList do not change
         * the page count or URLs.
         */
        int size = imgurlList.size();
        private final String[] url = imgurlList.toArray(new String[size]);

        @Override
        public int getCount() {
            return url.length;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // The attacher handles zoom gestures; update() after the image arrives recomputes its
            // scaling for the loaded picture's size.
            final PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
            // Loading is asynchronous: the view is added before the image arrives, and on error
            // the page stays empty.
            Picasso.with(container.getContext()).load(url[position]).into(photoView, new Callback() {
                @Override
                public void onSuccess() {

                    attacher.update();
                }

                @Override
                public void onError() {

                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
