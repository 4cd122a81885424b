/*
 * Shows a list of fields as rows whose layout and binding depend on each field's type name. Text
 * fields show a title and content, while file and multi-file fields show a title and a nested list
 * driven by a FileDataAdapter. getItemViewType turns the type name into a FieldType code,
 * onCreateViewHolder turns that code back into a type to pick a layout, and onBindViewHolder
 * resolves the name again to decide how to fill the row. Nested adapters are cached per field, so
 * rebinding a row reuses the same one, and each receives the file click function passed to the
 * constructor.
 */
package gov.alvavo.card.adapter;

import aj.FileClickResult;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.sip.LayoutInflaterUtils;

import gov.alvavo.pass.R;

import ij.OneArgFunction;

import java.util.ArrayList;
import java.util.HashMap;

import lh.FieldData;
import model.FileData;

import checks.Preconditions;

import util.CollectionUtils;

import zf.FileDataAdapter;

public final class QRCodeDataAdapter extends
        RecyclerView.Adapter {

    public final ArrayList<FieldData> fieldsDataList;
    /**
     * Keyed by FieldData itself, so lookups depend on FieldData's equals and hashCode. No entry is
     * removed here, so the map grows with each distinct file field that is bound.
     */
    public final HashMap<FieldData, FileDataAdapter> fileAdapterCache = new HashMap<>();
    /**
     * Passed unchanged to each FileDataAdapter built for a file row.
     */
    public final ij.OneArgFunction<String, FileClickResult> onFileClick;

    public QRCodeDataAdapter(ArrayList<FieldData> fieldsDataList,
                             ij.OneArgFunction<? super String, FileClickResult> function) {
        super();
        Preconditions.checkNotNullParameter(fieldsDataList, "fieldsDataList");
        this.fieldsDataList = fieldsDataList;
        // The wildcard type is narrowed by an unchecked cast. This holds for String arguments,
        // because a function that accepts any supertype of String also accepts a String.
        this.onFileClick = (ij.OneArgFunction<String, FileClickResult>) function;
    }


    @Override
    public int getItemCount() {
        return fieldsDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a field with typeName "multiFile" yields 2, and one with an unrecognised
        // name yields TEXT's 0.
        return FieldType
                .getTypeByName(fieldsDataList.get(position).typeName)
                .getTypeCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QRCodeDataViewHolder viewHolder = (QRCodeDataViewHolder) holder;
        FieldData fieldData = fieldsDataList.get(position);
        // Only the last row hides its divider. The else branch shows it again because a recycled
        // holder may have been the last row earlier.
        if (position == getItemCount() - 1) {
            viewHolder.itemView.findViewById(R.id.divider).setVisibility(View.GONE);
        } else {
            viewHolder.itemView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        }

        switch (FieldType.getTypeByName(fieldData.typeName)) {
            case MULTI_FILE:
                viewHolder.itemView.<TextView>findViewById(R.id.title).setText(fieldData.title);
                FileDataAdapter multiFileDataAdapter;
                // The first bind of a multi-file field builds an adapter over that field's own
                // fileDataList and caches it. Later binds reuse the cached adapter instead of
                // rebuilding it from the field.
                if (fileAdapterCache.containsKey(fieldData)) {
                    multiFileDataAdapter = fileAdapterCache.get(fieldData);
                } else {
                    multiFileDataAdapter = new FileDataAdapter(onFileClick);
                    ArrayList<FileData> fileDataList = fieldData.fileDataList;
                    Preconditions.checkNotNullParameter(fileDataList, "dataList");
                    multiFileDataAdapter.dataList = fileDataList;
                    multiFileDataAdapter.notifyDataSetChanged();
                    fileAdapterCache.put(fieldData, multiFileDataAdapter);
                }

                viewHolder.itemView.<RecyclerView>findViewById(R.id.fileDataRecyclerView)
                        .setAdapter(multiFileDataAdapter);
                break;
            case FILE:
                viewHolder.itemView.<TextView>findViewById(R.id.title).setText(fieldData.title);
                // When there is no file, the title is set and the nested list is cleared.
                if (fieldData.file != null) {
                    FileDataAdapter fileDataAdapter;
                    if (fileAdapterCache.containsKey(fieldData)) {
                        fileDataAdapter = fileAdapterCache.get(fieldData);
                    } else {
                        fileDataAdapter = new FileDataAdapter(onFileClick);
                        // A single file is wrapped in a one-element list that pairs the field's
                        // content with its file, so one nested adapter type serves both file
                        // kinds.
                        ArrayList<FileData> fileDataList =
                                CollectionUtils.arrayListOf(new FileData[]{new FileData(fieldData.content, fieldData.file)});
                        Preconditions.checkNotNullParameter(fileDataList, "dataList");
                        fileDataAdapter.dataList = fileDataList;
                        fileDataAdapter.notifyDataSetChanged();
                        fileAdapterCache.put(fieldData, fileDataAdapter);
                    }

                    viewHolder.itemView.<RecyclerView>findViewById(R.id.fileDataRecyclerView)
                            .setAdapter(fileDataAdapter);
                } else {
                    viewHolder.itemView.<RecyclerView>findViewById(R.id.fileDataRecyclerView)
                            .setAdapter(null);
                }
                break;
            case TEXT:
            // TEXT and any unmatched type share this binding: title plus content, with the content
            // view's movement method cleared before the new text is set.
            default:
                viewHolder.itemView.<TextView>findViewById(R.id.content).setMovementMethod(null);
                viewHolder.itemView.<TextView>findViewById(R.id.title).setText(fieldData.title);
                viewHolder.itemView.<TextView>findViewById(R.id.content).setText(fieldData.content);
        }
    }

	@NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Preconditions.checkNotNullParameter(parent, "parent");
        View view;
        // FILE and MULTI_FILE share the multi-file layout, which holds the nested RecyclerView
        // that binding looks up. Every other code gets the plain data layout.
        switch (FieldType.getTypeByCode(viewType)) {
            case FILE:
            case MULTI_FILE:
                view = LayoutInflaterUtils.inflate(parent, R.layout.item_qr_code_multi_file, parent, false);
                break;
            case TEXT:
                view = LayoutInflaterUtils.inflate(parent, R.layout.item_qr_code_data, parent, false);
                break;
            default:
                view = LayoutInflaterUtils.inflate(parent, R.layout.item_qr_code_data, parent, false);
        }
        Preconditions.checkNotNullExpressionValue(view, "view");
        return new QRCodeDataViewHolder(view);
    }

    public static final class QRCodeDataViewHolder
            extends RecyclerView.ViewHolder {
        public QRCodeDataViewHolder(View view) {
            super(view);
        }
    }

    public enum FieldType {
        TEXT("text", 0),
        FILE("file", 1),
        MULTI_FILE("multiFile", 2);

        /**
         * Names and codes must stay unique, because getItemViewType and onCreateViewHolder
         * translate one into the other through the lookups below.
         */
        private final String typeName;
        private final int typeCode;

        FieldType(String s, int i) {
            this.typeName = s;
            this.typeCode = i;
        }

        public final int getTypeCode() {
            return typeCode;
        }

        public final String getTypeName() {
            return typeName;
        }

        // Unknown codes fall back to TEXT.
        static FieldType getTypeByCode(int code) {
            // Linear scan over the constants. For example, code 1 returns FILE.
            for (FieldType type : values()) {
                if (type.getTypeCode() == code) {
                    return type;
                }
            }
            return TEXT;
        }

        // Unknown names fall back to TEXT.
        static FieldType getTypeByName(String name) {
            Preconditions.checkNotNullParameter(name, "typeName");
            // For example, "multiFile" returns MULTI_FILE.
            for (FieldType type : values()) {
                if (Preconditions.areEqual(type.getTypeName(), name)) {
                    return type;
                }
            }

            return TEXT;
        }
    }
}
