/*
 * Pairs a news item id with its image string, which Gson maps to newsId and image.
 */
package gov.alvavo.card.api.entity.news;

import com.google.gson.annotations.SerializedName;

public class NewsImageItem {

    @SerializedName("image")
    private String image;
    @SerializedName("newsId")
    private String newsId;

    public String getImage(){
        return image;
    }

    public String getNewsId(){
        return newsId;
    }

    public void setImage(String image){
        this.image = image;
    }

    public void setNewsId(String newsId){
        this.newsId = newsId;
    }

    @Override
    public String toString(){
        // Prints image before newsId, in declaration order; this is the text NewsImageResponse's
        // toString shows for its data field.
        return
                "NewsImageItem{" +
                        "image = '" + image + '\'' +
                        ",newsId = '" + newsId + '\'' +
                        "}";
    }
}
