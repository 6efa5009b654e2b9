/*
 * Holds the server base URLs and the endpoint strings built from them, all as static fields.
 * Fields ending in "=" or "?" are prefixes, and the caller appends a uid, id, type or search text.
 * Derived strings are concatenated once, when the class initialises.
 */
package com.calrivan.liuyang.jcoverseasstudy;

public class Constant {
    public static String url = "http://www.live-courses.example/";
    //主页！
    public static String url2 = "http:/www.live-courses.example/";
    /**
     * Base for the learning-plan endpoints below. It is declared above them because Java rejects a
     * static initializer that refers forward to a field by its simple name.
     */
    private static String url3 = "https://www.study-api.example/";
    /**
     * These are plain concatenations, so reassigning url3 later would not change them.
     */
    public static String setPlan = url3 + "learn/setDayWords.php";
    public static String getBookWords = url3 + "book/getBookWords.php?uid=";
    public static String getPlanWords = url3 + "learn/getPlanWords.php?uid=";
    public static String getPlanningUrl = url3 + "learn/getNewPlanning.php?uid=";
    public static String wordRecord = url3 + "learn/wordRecord.php";
    /**
     * This and the two add-plan entries use the newlearn path, while the fields above use learn.
     */
    public static String userCutWord = url3 + "newlearn/userCutWord.php?uid=";
    //方案的添加
    public static String addBookPlanList = url3 + "newlearn/addBookPlanList.php?uid=";
    public static String addBookPlan = url3 + "newlearn/addBookPlan.php?uid=";

    public static String articleList = "https://www.study-api.example/news/getNewsList.php?type=2&timer=0&dir=pull&num=3";
    public static String lessonList = "https://www.study-api.example/lesson/getList.php?cid=0";
    public static String schoolList = "https://www.study-api.example/studyabroad/schoolList.php";
    public static String SchoolDetail = "https://www.study-api.example/studyabroad/SchoolDetail.php?school_id=";
    public static String getCourse = "https://www.study-api.example/lesson/getList.php?cid=";
    public static String getCourseDetail = "https://www.study-api.example/lesson/getLessonInfo.php?lid=";
    public static String contactInformation = "https://www.study-api.example/more/contactInformation.php";
    /**
     * uid=1 is fixed in this and the next three question URLs. Only type, question_id or
     * search_str is appended.
     */
    public static String questionList = "https://www.study-api.example/studyabroad/questionList.php?uid=1&type=";

    public static String getQuestionDetailById = "https://www.study-api.example/studyabroad/getQuestionDetailById.php?uid=1&question_id=";
    public static String answerList = "https://www.study-api.example/studyabroad/answerList.php?uid=1&question_id=";
    public static String search = "https://www.study-api.example/studyabroad/questionList.php?uid=1&type=-1&search_str=";
    public static String addQuestion = "https://www.study-api.example/studyabroad/userAddQuestion.php";
    /**
     * Ends in "?", so the caller supplies the whole query string.
     */
    public static String userAddAnswer = "https://www.study-api.example/studyabroad/userAddAnswer.php?";
    public static String getCode = "https://www.study-api.example/user/verfity.php?mobile="; //获取验证码
    public static String loginUrl = "https://www.study-api.example/login/register.php?uid=";
    public static String loginBroadUrl = "https://www.study-api.example/login/regabroad.php?uid=";
    public static String caseList = "https://www.study-api.example/studyabroad/caseList.php";
    public static String userJoinQuestionList = "https://www.study-api.example/studyabroad/userJoinQuestionList.php?uid=";//我的加入问题列表
    public static String personalCenterList = "https://www.study-api.example/user/personalCenterList.php?uid=";//用户首页探索申请学校，参加考试列表
    public static String getSchoolListMore = "https://www.study-api.example/more/JPschoolList.php?cid="; //学校的列表
    /**
     * Built from url when the class loads, so assigning a new value to Constant.url at runtime
     * leaves this and postGetLiveDetailById pointing at the old base.
     */
    public static String postGetPublicLessonRoomData = Constant.url + "live/getPublicLessonRoomData";//直播课数据
    public static String postGetLiveDetailById = Constant.url + "live/getLiveDetailById";//直播课详情
    /**
     * Uses url2, not url, as its base.
     */
    public static String getHomeData = Constant.url2 + "Apicommon/appHome";//主页热门选课，最新活动等

}
