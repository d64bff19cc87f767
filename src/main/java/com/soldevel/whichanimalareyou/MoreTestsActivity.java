/*
 * Lists other quizzes as a single-column grid of image tiles; tapping a tile opens that quiz's
 * activity, and a back button closes the screen. The inner adapter fills the activity's testNames
 * list in its constructor, then reads it for the row count, the click target and the tile image.
 * That list must therefore be filled before the RecyclerView asks for items, which happens because
 * the adapter is built before setAdapter.
 */
package com.soldevel.whichanimalareyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.commons.core.BaseApplication;
import base.commons.core.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreTestsActivity extends Activity {
    private RecyclerView recyclerView;
    private TestCategoryAdapter adapter;
    /**
     * Owned by the activity but filled by the adapter constructor; each name serves as both a
     * routing key and an image key in onBindViewHolder.
     */
    private List<String> testNames = new ArrayList<>();
    private TextView titleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_more_tests);

        this.titleTextView = findViewById(R.id.more_test_title);
        this.titleTextView.setTypeface(AppUtils.loadTypeface("fonts/century_bold.ttf", BaseApplication.getAppContext()));
        this.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreTestsActivity.this.finish();
                AppUtils.logEvent("More_Tests_Back_Pressed");

            }
        });

        adapter = new TestCategoryAdapter(this);
        recyclerView = findViewById(R.id.more_tests_recycler);
        // One span in a vertical GridLayoutManager lays the items out as a plain column, one tile
        // per row.
        layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setReverseLayout(false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    GridLayoutManager layoutManager;

    public class TestCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Adds three names, then removes WhichAnimal, leaving HiddenPower and WhichDogBreed in
         * that order, so getItemCount returns 2. A second adapter instance would append to the
         * same list again.
         */
        public TestCategoryAdapter(Activity activity) {
            testNames.add("WhichAnimal");
            testNames.add("HiddenPower");
            testNames.add("WhichDogBreed");

            testNames.remove("WhichAnimal");
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.test_category_item, viewGroup, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public long getItemId(int position) {
            // Every position reports id 0; stable ids are not enabled on this adapter, so
            // RecyclerView does not use these values.
            return 0;
        }

        @Override
        public int getItemCount() {
            return testNames.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A new listener is set on every bind, replacing the one left from the holder's
            // previous position, so a recycled tile routes by its current name.
            final String categoryName = testNames.get(position);
            if (holder instanceof CategoryViewHolder) {
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                categoryViewHolder.categoryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each known name starts its quiz activity and logs a matching event; an
                        // unknown name does nothing.
                        if (TextUtils.equals(categoryName, "HiddenPower")) {
                            Intent intent = new Intent(MoreTestsActivity.this, PowerTestActivity.class);
                            MoreTestsActivity.this.startActivity(intent);
                            AppUtils.logEvent("More_Tests_Power_Clicked");
                        } else if (TextUtils.equals(categoryName, "WhichDogBreed")) {
                            Intent intent = new Intent(MoreTestsActivity.this, DogTestActivity.class);
                            MoreTestsActivity.this.startActivity(intent);
                            AppUtils.logEvent("More_Tests_Dog_Clicked");
                        } else if (TextUtils.equals(categoryName, "WhichAnimal")) {
                            Intent intent = new Intent(MoreTestsActivity.this, AnimalTestActivity.class);
                            MoreTestsActivity.this.startActivity(intent);
                            AppUtils.logEvent("More_Tests_Animal_Clicked");
                        }
                    }
                });

                // Any name other than the two checked here falls back to the animal image.
                if (TextUtils.equals(categoryName, "HiddenPower")) {
                    categoryViewHolder.categoryImageView.setImageResource(R.drawable.other_test_power);
                } else if (TextUtils.equals(categoryName, "WhichDogBreed")) {
                    categoryViewHolder.categoryImageView.setImageResource(R.drawable.other_test_dog);
                } else {
                    categoryViewHolder.categoryImageView.setImageResource(R.drawable.other_test_animal);
                }
            }
        }


        class CategoryViewHolder extends RecyclerView.ViewHolder {
            /**
             * The whole inflated row serves as the tap target; the image view is looked up inside
             * it.
             */
            View categoryView;
            ImageView categoryImageView;

            public CategoryViewHolder(View view) {
                super(view);
                this.categoryView = view;
                categoryImageView = itemView.findViewById(R.id.test_category_image_view);
            }
        }
    }
}
