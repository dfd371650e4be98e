// Stand-in for Qiyu Unicorn (com.qiyukf.unicorn.api.*), the customer-service SDK and its server: a plain stand-in with only the members this app uses.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The service page of the stand-in, built in code: it shows the last opened session (title, user,
 * product card, quick entries as buttons) and a message input. Quick entries, bot links and message
 * links go to the listeners the app set in YSFOptions.
 */
public class StubServiceActivity extends Activity {

    private Unicorn.Session session;
    private EditText input;
    private TextView sentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = Unicorn.getLastSession();
        if (session == null) {
            finish();
            return;
        }
        setTitle(session.title);
        int pad = dp(12);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView title = text(session.title, 20);
        root.addView(title);
        if (session.userInfo != null && session.userInfo.userId != null) {
            root.addView(text("用户 " + session.userInfo.userId, 12));
        }

        ConsultSource source = session.source;
        ProductDetail card = source == null ? null : source.productDetail;
        if (card != null) {
            LinearLayout cardView = new LinearLayout(this);
            cardView.setOrientation(LinearLayout.HORIZONTAL);
            cardView.setPadding(pad, pad, pad, pad);
            cardView.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
            final ImageView picture = new ImageView(this);
            picture.setBackgroundColor(Color.rgb(0xBB, 0xBB, 0xBB));
            int size = dp(64);
            cardView.addView(picture, new LinearLayout.LayoutParams(size, size));
            UnicornImageLoader loader = Unicorn.getImageLoader();
            if (loader != null && !TextUtils.isEmpty(card.getPicture())) {
                loader.loadImage(card.getPicture(), size, size, new ImageLoaderListener() {
                    @Override
                    public void onLoadComplete(Bitmap bitmap) {
                        picture.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(Throwable e) {
                    }
                });
            }
            LinearLayout texts = new LinearLayout(this);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, 0, 0);
            texts.addView(text(card.getTitle(), 16));
            texts.addView(text(card.getDesc(), 13));
            texts.addView(text(card.getNote(), 13));
            cardView.addView(texts);
            root.addView(cardView);
        }

        sentView = text("", 14);
        root.addView(sentView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        if (source != null && source.quickEntryList != null) {
            LinearLayout entries = new LinearLayout(this);
            entries.setOrientation(LinearLayout.HORIZONTAL);
            for (final QuickEntry entry : source.quickEntryList) {
                Button button = new Button(this);
                button.setText(entry.getName());
                button.setTag(entry);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickQuickEntry(entry);
                    }
                });
                entries.addView(button);
            }
            root.addView(entries);
        }

        LinearLayout inputRow = new LinearLayout(this);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(this);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button sendButton = new Button(this);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(input.getText().toString());
                input.setText("");
            }
        });
        inputRow.addView(sendButton);
        root.addView(inputRow);

        setContentView(root);
    }

    /** Sends a message in this session; it becomes Unicorn.queryLastMessage(). */
    public void send(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Unicorn.sendMessage(content);
        sentView.append(content + "\n");
    }

    public void clickQuickEntry(QuickEntry entry) {
        YSFOptions options = Unicorn.getOptions();
        if (options != null && options.quickEntryListener != null) {
            options.quickEntryListener.onClick(this, session.sessionId, entry);
        }
    }

    /** A tap on a link in a bot reply; true when the app opened it. */
    public boolean clickBotLink(String url) {
        YSFOptions options = Unicorn.getOptions();
        return options != null && options.onBotEventListener != null
                && options.onBotEventListener.onUrlClick(this, url);
    }

    /** A tap on a link inside a chat message. */
    public void clickMessageLink(String url) {
        YSFOptions options = Unicorn.getOptions();
        if (options != null && options.onMessageItemClickListener != null) {
            options.onMessageItemClickListener.onURLClicked(this, url);
        }
    }

    private TextView text(String value, int sp) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
